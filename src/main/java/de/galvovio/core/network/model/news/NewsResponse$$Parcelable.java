/*
 * Parcels a NewsResponse, whose only content is the data array of news items. write emits the
 * response's identity, then for a new response the array count (-1 for null) followed by each item
 * through NewsItemModel's helper; read consumes the same sequence. One IdentityCollection is
 * shared down the whole tree, so an item appearing twice in data is written once and restored as
 * the same instance.
 */
package de.galvovio.core.network.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewsResponse$$Parcelable
        implements Parcelable, ParcelWrapper<NewsResponse> {

  private NewsResponse newsResponse;

  public NewsResponse$$Parcelable(NewsResponse response) {
    newsResponse = response;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(newsResponse, parcel, flags, new IdentityCollection());
  }

  public static void write(NewsResponse response, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // -1 marks a response not yet written in this pass; otherwise only its identity goes out.
    int identity = identityMap.getKey(response);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
    identity = identityMap.put(response);
    parcel.writeInt(identity);
      if (response.data == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(response.data.length);
        NewsItemModel[] data = response.data;
        int length = data.length;
        for (int i = 0; i < length; i++) {
          NewsItemModel model = data[i];
          NewsItemModel$$Parcelable.write(model, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public NewsResponse getParcel() {
    return newsResponse;
  }

  public static final Parcelable.Creator<NewsResponse$$Parcelable> CREATOR = new Parcelable.Creator<NewsResponse$$Parcelable>() {
    @Override
    public NewsResponse$$Parcelable createFromParcel(Parcel parcel) {
      return new NewsResponse$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public NewsResponse$$Parcelable[] newArray(int size) {
      return new NewsResponse$$Parcelable[size];
    }
  };

  public static NewsResponse read(Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A reserved identity here means a reference back to a response still being read, which cannot
    // be resolved and throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (NewsResponse) identityMap.get(identity);
    }

    int reservation = identityMap.reserve();
    NewsResponse item = new NewsResponse();

    identityMap.put(reservation, item);
              // Example: a count of 3 allocates a three-slot array filled by three item reads; -1
              // leaves data null.
              int dataCount = parcel.readInt();
      if (dataCount < 0) {
        item.data = null;
      } else {
        NewsItemModel[] models = new NewsItemModel[dataCount];
        for (int i = 0; i < dataCount; i++) {
          models[i] = NewsItemModel$$Parcelable.read(parcel, identityMap);
        }
        item.data = models;
      }

    // Stores the finished response under its identity for any later back-reference.
    identityMap.put(identity, item);
    return item;

  }
}
