/*
 * Writes a StreamItemVideoSource.VideoLink, whose only carried field is url, to an Android Parcel
 * and reads it back. The static write and read serve both this wrapper's writeToParcel and CREATOR
 * and the StreamItemVideoSource wrapper, which calls them for every element of videoLinks with its
 * shared IdentityCollection. Each entry begins with an identity int, so a link instance that
 * repeats within one parcel is written once and restored as the same object.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemVideoSource$VideoLink$$Parcelable
    implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.StreamItemVideoSource.VideoLink>
{

  private de.galvovio.core.network.model.stream.StreamItemVideoSource.VideoLink videoLink;

  public StreamItemVideoSource$VideoLink$$Parcelable(de.galvovio.core.network.model.stream.StreamItemVideoSource.VideoLink videoLink)
  {
    this.videoLink = videoLink;
  }

  public de.galvovio.core.network.model.stream.StreamItemVideoSource.VideoLink getParcel() {
    return videoLink;
  }

  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(videoLink, parcel, flags, new IdentityCollection());
  }

  public static void write(de.galvovio.core.network.model.stream.StreamItemVideoSource.VideoLink videoLink, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
    // -1 means this link is new to the collection; a known one is written as its identity int
    // alone. For example, the same VideoLink twice in an array gives one full entry and one bare
    // int.
    int identity = identityCollection.getKey(videoLink);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the link and supplies the identity written ahead of the url string.
      parcel.writeInt(identityCollection.put(videoLink));
      parcel.writeString(videoLink.url);
    }
  }

  public int describeContents() {
    // 0 declares that no file descriptors are written into the parcel.
    return 0;
  }

  public static de.galvovio.core.network.model.stream.StreamItemVideoSource.VideoLink read(android.os.Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // Present but still reserved means the instance is still under construction, so this throws
      // instead of returning it.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.galvovio.core.network.model.stream.StreamItemVideoSource.VideoLink) identityCollection.get(identity);
    }
    // The new link sits under a reserved key while its url is read.
    int key = identityCollection.reserve();
    de.galvovio.core.network.model.stream.StreamItemVideoSource.VideoLink videoLink = new de.galvovio.core.network.model.stream.StreamItemVideoSource.VideoLink();
    identityCollection.put(key, videoLink);
    videoLink.url = parcel.readString();
    // Mapping the parcel identity lets later array elements that refer back to this link get the
    // same object.
    identityCollection.put(identity, videoLink);
    return videoLink;
  }

  public static final Parcelable.Creator<StreamItemVideoSource$VideoLink$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemVideoSource$VideoLink$$Parcelable>() {
    public StreamItemVideoSource$VideoLink$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new StreamItemVideoSource$VideoLink$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public StreamItemVideoSource$VideoLink$$Parcelable[] newArray(int size) {
      return new StreamItemVideoSource$VideoLink$$Parcelable[size];
    }
  };
}
