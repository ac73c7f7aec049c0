/*
 * Writes a NewsItemModel to an Android Parcel and reads it back through Parceler's
 * IdentityCollection, so an object reached twice is written once and later referenced by its
 * identity number. write and read must handle fields in exactly the same order: createdAt,
 * components, keywords, publishedAt, the two flags, state, category, locale, categoryId, url,
 * teaser, then the inherited comment and id. Nested components and the teaser are handed to their
 * own Parcelable helpers, which share the same identity map.
 */
package de.galvovio.core.network.model.news;

import android.os.Parcel;
import android.os.Parcelable;

import de.galvovio.core.network.model.stream.AStreamItemSource$$PackageHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NewsItemModel$$Parcelable
        implements Parcelable, ParcelWrapper<NewsItemModel> {

  /**
   * Wrapped model returned by getParcel; for a wrapper built by CREATOR it is the instance rebuilt
   * from the parcel.
   */
  private NewsItemModel newsItemModel;

  public NewsItemModel$$Parcelable(NewsItemModel model) {
    newsItemModel = model;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(newsItemModel, parcel, flags, new IdentityCollection());
  }

  public static void write(NewsItemModel model, Parcel parcel, int flags,
      IdentityCollection identityMap) {
    // getKey yields -1 for an object not yet written. Any other value means it was already written
    // in this pass, so only its identity number goes into the parcel and read resolves it back to
    // the same instance.
    int identity = identityMap.getKey(model);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
    identity = identityMap.put(model);
    parcel.writeInt(identity);
      parcel.writeString(model.createdAt);
      // Collections and arrays use a count of -1 to mark null, so read can tell null apart from an
      // empty list of size 0.
      if (model.components == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(model.components.size());
        Iterator<NewsComponent> components = model.components.iterator();
        while (components.hasNext()) {
          NewsComponent component = components.next();
          NewsComponent$$Parcelable.write(component, parcel, flags, identityMap);
        }
      }
      if (model.keywords == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(model.keywords.length);
        String[] keywords = model.keywords;
        int length = keywords.length;
        for (int i = 0; i < length; i++) {
          parcel.writeString(keywords[i]);
        }
      }
      parcel.writeString(model.publishedAt);
      parcel.writeInt(model.isPromoted ? 1 : 0);
      parcel.writeInt(model.isSticky ? 1 : 0);
      parcel.writeString(model.state);
      parcel.writeString(model.category);
      parcel.writeString(model.locale);
      // categoryId is boxed, so a marker precedes the value: -1 for null, or 1 followed by the
      // int.
      if (model.categoryId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(model.categoryId);
      }
      parcel.writeString(model.url);
      NewsItemModel$NewsTeaser$$Parcelable.write(model.teaser, parcel, flags, identityMap);
      // fields inherited from AStreamItemSource
      parcel.writeString(AStreamItemSource$$PackageHelper.getComment(model));
      parcel.writeString(AStreamItemSource$$PackageHelper.getId(model));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public NewsItemModel getParcel() {
    return newsItemModel;
  }

  public static final Parcelable.Creator<NewsItemModel$$Parcelable> CREATOR = new Parcelable.Creator<NewsItemModel$$Parcelable>() {
    @Override
    public NewsItemModel$$Parcelable createFromParcel(Parcel parcel) {
      return new NewsItemModel$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public NewsItemModel$$Parcelable[] newArray(int size) {
      return new NewsItemModel$$Parcelable[size];
    }
  };

  public static NewsItemModel read(Parcel parcel,
      IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // An identity already in the map points either at a finished object, which is returned and
    // shared, or at a reservation still being built, which fails with ParcelerRuntimeException.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }

      return (NewsItemModel) identityMap.get(identity);
    }

    // An identity is reserved and the empty instance stored under it before any field is read, so
    // nested reads see it as in progress.
    int reservation = identityMap.reserve();
    NewsItemModel item = new NewsItemModel();

    identityMap.put(reservation, item);

      item.createdAt = parcel.readString();

      int componentCount = parcel.readInt();
      if (componentCount < 0) {
        item.components = null;
      } else {
        ArrayList<NewsComponent> components = new ArrayList<NewsComponent>(componentCount);
        for (int i = 0; i < componentCount; i++) {
          components.add(NewsComponent$$Parcelable.read(parcel, identityMap));
        }
        item.components = components;
      }

      int keywordCount = parcel.readInt();
      if (keywordCount < 0) {
        item.keywords = null;
      } else {
        String[] keywords = new String[keywordCount];
        for (int i = 0; i < keywordCount; i++) {
          keywords[i] = parcel.readString();
        }
        item.keywords = keywords;
      }
      item.publishedAt = parcel.readString();
      item.isPromoted = parcel.readInt() == 1;
      item.isSticky = parcel.readInt() == 1;
      item.state = parcel.readString();
      item.category = parcel.readString();
      item.locale = parcel.readString();
      int categoryIdMarker = parcel.readInt();
      // Any non-negative marker means a value follows; the -1 written for null leaves categoryId
      // null without consuming another int.
      item.categoryId = ((categoryIdMarker >= 0) ? parcel.readInt() : null);
      item.url = parcel.readString();
      item.teaser = NewsItemModel$NewsTeaser$$Parcelable.read(parcel, identityMap);
        // fields inherited from AStreamItemSource
        AStreamItemSource$$PackageHelper.setComment(item, parcel.readString());
        AStreamItemSource$$PackageHelper.setId(item, parcel.readString());
    // Stores the finished item under the identity read from the parcel, so later references to
    // that number return this instance.
    identityMap.put(identity, item);
    return item;

  }
}
