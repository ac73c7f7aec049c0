/*
 * Writes a StreamItemVideoSource.PreviewImages, which carries only largeImageUrl, to an Android
 * Parcel and reads it back. The static write and read are called here through writeToParcel and
 * CREATOR, and by the StreamItemVideoSource wrapper for its previewImages field with that
 * wrapper's shared IdentityCollection. Each object is preceded by an identity int: a new one is
 * followed by its URL string, while one already seen in the same collection is just the int and is
 * read back as the existing instance.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemVideoSource$PreviewImages$$Parcelable
    implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.StreamItemVideoSource.PreviewImages>
{

  private de.galvovio.core.network.model.stream.StreamItemVideoSource.PreviewImages previewImages;

  public StreamItemVideoSource$PreviewImages$$Parcelable(de.galvovio.core.network.model.stream.StreamItemVideoSource.PreviewImages previewImages)
  {
    this.previewImages = previewImages;
  }

  public de.galvovio.core.network.model.stream.StreamItemVideoSource.PreviewImages getParcel() {
    return previewImages;
  }

  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(previewImages, parcel, flags, new IdentityCollection());
  }

  public static void write(de.galvovio.core.network.model.stream.StreamItemVideoSource.PreviewImages previewImages, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey returns -1 for an instance not yet written with this collection; a seen one is
    // written as its identity only.
    int identity = identityCollection.getKey(previewImages);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put both registers the instance and returns the identity written before its single string,
      // so later references to it stay short.
      parcel.writeInt(identityCollection.put(previewImages));
      parcel.writeString(previewImages.largeImageUrl);
    }
  }

  public int describeContents() {
    // 0 declares that no file descriptors are written into the parcel.
    return 0;
  }

  public static de.galvovio.core.network.model.stream.StreamItemVideoSource.PreviewImages read(android.os.Parcel parcel, IdentityCollection identityCollection) {
    // The identity is read first, mirroring write, to decide between reusing a built instance and
    // reading a new one.
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A key that is present but still reserved is refused with ParcelerRuntimeException.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.galvovio.core.network.model.stream.StreamItemVideoSource.PreviewImages) identityCollection.get(identity);
    }
    // The empty object is registered under a reserved key before its URL is read.
    int key = identityCollection.reserve();
    de.galvovio.core.network.model.stream.StreamItemVideoSource.PreviewImages previewImages = new de.galvovio.core.network.model.stream.StreamItemVideoSource.PreviewImages();
    identityCollection.put(key, previewImages);
    previewImages.largeImageUrl = parcel.readString();
    // Storing under the parcel identity lets later references in the same parcel resolve to this
    // object.
    identityCollection.put(identity, previewImages);
    return previewImages;
  }

  public static final Parcelable.Creator<StreamItemVideoSource$PreviewImages$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemVideoSource$PreviewImages$$Parcelable>() {
    public StreamItemVideoSource$PreviewImages$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new StreamItemVideoSource$PreviewImages$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public StreamItemVideoSource$PreviewImages$$Parcelable[] newArray(int size) {
      return new StreamItemVideoSource$PreviewImages$$Parcelable[size];
    }
  };
}
