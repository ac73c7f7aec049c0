/*
 * Parcels a GalleryImageSource, including the comment and id it inherits, with the same identity
 * scheme as the base source: a repeat instance is written as its key only. Each nullable Integer
 * is written as a presence flag, -1 when null and 1 otherwise, followed by the value only when it
 * is present. read must consume fields in exactly the order write emits them: width, description,
 * position, title, url, height, comment, id.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GalleryImageSource$$Parcelable implements Parcelable, ParcelWrapper<GalleryImageSource> {

  private GalleryImageSource galleryImageSource;

  public static final Parcelable.Creator<GalleryImageSource$$Parcelable> CREATOR = new Creator<GalleryImageSource$$Parcelable>() {
    @Override public GalleryImageSource$$Parcelable createFromParcel(Parcel parcel) {
      return new GalleryImageSource$$Parcelable(GalleryImageSource$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override public GalleryImageSource$$Parcelable[] newArray(int size) {
      return new GalleryImageSource$$Parcelable[size];
    }
  };

  public GalleryImageSource$$Parcelable(GalleryImageSource source) {
    galleryImageSource = source;
  }

  @Override public void writeToParcel(Parcel parcel, int flags) {
    GalleryImageSource$$Parcelable.write(galleryImageSource, parcel, flags, new IdentityCollection());
  }

  public static void write(GalleryImageSource source, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(source);
    /// Bypass circular reference
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(source));
      // A null width writes only -1, while a real width of -1 writes the flag 1 and then -1, so
      // the two cases stay distinct.
      if (source.width == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.width);
      }
      parcel.writeString(source.description);
      if (source.position == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.position);
      }
      parcel.writeString(source.title);
      parcel.writeString(source.url);
      if (source.height == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.height);
      }
      // Inherited fields go last, and read restores them through the package helper.
      parcel.writeString(source.comment);
      parcel.writeString(source.id);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public GalleryImageSource getParcel() {
    return galleryImageSource;
  }

  public static GalleryImageSource read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (GalleryImageSource) identityCollection.get(identity);
    } else {
      int reservation = identityCollection.reserve();
      GalleryImageSource source = new GalleryImageSource();
      identityCollection.put(reservation, source);
      // The first readInt is the flag, and the second readInt runs only when the flag is not
      // negative; a width of 640 is stored as 1 then 640, and a null width as just -1.
      source.width = (parcel.readInt() < 0) ? null : Integer.valueOf(parcel.readInt());
      source.description = parcel.readString();
      source.position = (parcel.readInt() < 0) ? null : Integer.valueOf(parcel.readInt());
      source.title = parcel.readString();
      source.url = parcel.readString();
      source.height = (parcel.readInt() < 0) ? null : Integer.valueOf(parcel.readInt());
      // comment and id are set through the helper and match the last two strings that write emits.
      AStreamItemSource$$PackageHelper.setComment(source, parcel.readString());
      AStreamItemSource$$PackageHelper.setId(source, parcel.readString());
      // Registered under the key read from the parcel, so later references to that key return this
      // instance.
      identityCollection.put(identity, source);
      return source;
    }
  }
}
