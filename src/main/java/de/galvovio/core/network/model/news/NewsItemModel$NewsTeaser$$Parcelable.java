/*
 * Parcels a NewsTeaser for NewsItemModel's parcel code, using the same identity-map scheme so a
 * teaser shared by several items is written once. Field order is images, text, textOriginal, title
 * in both write and read. Images are written as a count, -1 for null, followed by each image
 * through NewsComponentImage's helper.
 */
package de.galvovio.core.network.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewsItemModel$NewsTeaser$$Parcelable
        implements Parcelable, ParcelWrapper<NewsItemModel.NewsTeaser> {

  private NewsItemModel.NewsTeaser newsTeaser;

  public NewsItemModel$NewsTeaser$$Parcelable(NewsItemModel.NewsTeaser teaser) {
    newsTeaser = teaser;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(newsTeaser, parcel, flags, new IdentityCollection());
  }

  public static void write(NewsItemModel.NewsTeaser teaser, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // A result other than -1 means this teaser was already written in the current pass, so only
    // its number is emitted.
    int identity = identityMap.getKey(teaser);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
    identity = identityMap.put(teaser);
    parcel.writeInt(identity);
      if (teaser.images == null) {
        parcel.writeInt(-1);
      } else {
        // Example: two images write 2, then each image entry in array order; an empty array writes
        // 0 and nothing else.
        parcel.writeInt(teaser.images.length);
        NewsComponentImage[] images = teaser.images;
        int length = images.length;
        for (int i = 0; i < length; i++) {
          NewsComponentImage image = images[i];
          NewsComponentImage$$Parcelable.write(image, parcel, flags, identityMap);
        }
      }
      parcel.writeString(teaser.text);
      parcel.writeString(teaser.textOriginal);
      parcel.writeString(teaser.title);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public NewsItemModel.NewsTeaser getParcel() {
    return newsTeaser;
  }

  public static final Parcelable.Creator<NewsItemModel$NewsTeaser$$Parcelable> CREATOR = new Parcelable.Creator<NewsItemModel$NewsTeaser$$Parcelable>() {
    @Override
    public NewsItemModel$NewsTeaser$$Parcelable createFromParcel(Parcel parcel) {
      return new NewsItemModel$NewsTeaser$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public NewsItemModel$NewsTeaser$$Parcelable[] newArray(int size) {
      return new NewsItemModel$NewsTeaser$$Parcelable[size];
    }
  };

  public static NewsItemModel.NewsTeaser read(Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity that is still reserved signals a loop back to a teaser under construction
    // and aborts; otherwise the earlier instance is returned unchanged.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (NewsItemModel.NewsTeaser) identityMap.get(identity);
    }

    int reservation = identityMap.reserve();
    NewsItemModel.NewsTeaser item = new NewsItemModel.NewsTeaser();

    identityMap.put(reservation, item);
              // A negative count restores null rather than an empty array, mirroring the -1
              // written for a null images field.
              int imageCount = parcel.readInt();
      if (imageCount < 0) {
        item.images = null;
      } else {
        NewsComponentImage[] images = new NewsComponentImage[imageCount];
        for (int i = 0; i < imageCount; i++) {
          images[i] = NewsComponentImage$$Parcelable.read(parcel, identityMap);
        }
        item.images = images;
      }

      item.text = parcel.readString();
      item.textOriginal = parcel.readString();
      item.title = parcel.readString();
    // Re-stores the completed teaser under the identity read at the start, so later
    // back-references resolve to it.
    identityMap.put(identity, item);
    return item;

  }
}
