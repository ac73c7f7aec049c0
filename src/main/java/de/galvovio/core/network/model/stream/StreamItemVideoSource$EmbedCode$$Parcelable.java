/*
 * Writes a StreamItemVideoSource.EmbedCode, whose only carried field is code, to an Android Parcel
 * and reads it back. The static write and read serve both this wrapper's writeToParcel and CREATOR
 * and the StreamItemVideoSource wrapper, which calls them for each element of the embedCodes array
 * with its own IdentityCollection. Every entry starts with an identity int, so an instance
 * repeated within one parcel is stored once and read back as the same object.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemVideoSource$EmbedCode$$Parcelable
    implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.StreamItemVideoSource.EmbedCode>
{

  private de.galvovio.core.network.model.stream.StreamItemVideoSource.EmbedCode embedCode;

  public StreamItemVideoSource$EmbedCode$$Parcelable(de.galvovio.core.network.model.stream.StreamItemVideoSource.EmbedCode embedCode)
  {
    this.embedCode = embedCode;
  }

  public de.galvovio.core.network.model.stream.StreamItemVideoSource.EmbedCode getParcel() {
    return embedCode;
  }

  public void writeToParcel(android.os.Parcel parcel, int flags) {
    write(embedCode, parcel, flags, new IdentityCollection());
  }

  public static void write(de.galvovio.core.network.model.stream.StreamItemVideoSource.EmbedCode embedCode, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
    // -1 means this EmbedCode is new to the collection; a known one is written as its identity int
    // alone. For example, the same instance placed twice in embedCodes yields one full entry and
    // one bare int.
    int identity = identityCollection.getKey(embedCode);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the instance and supplies the identity written ahead of the code string.
      parcel.writeInt(identityCollection.put(embedCode));
      parcel.writeString(embedCode.code);
    }
  }

  public int describeContents() {
    // 0 declares that no file descriptors are written into the parcel.
    return 0;
  }

  public static de.galvovio.core.network.model.stream.StreamItemVideoSource.EmbedCode read(android.os.Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // Present but still reserved means the instance is still under construction, so this throws
      // instead of returning it.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.galvovio.core.network.model.stream.StreamItemVideoSource.EmbedCode) identityCollection.get(identity);
    }
    // The new object sits under a reserved key while its string is read.
    int key = identityCollection.reserve();
    de.galvovio.core.network.model.stream.StreamItemVideoSource.EmbedCode embedCode = new de.galvovio.core.network.model.stream.StreamItemVideoSource.EmbedCode();
    identityCollection.put(key, embedCode);
    embedCode.code = parcel.readString();
    // Mapping the parcel identity here lets later array elements that refer back to this instance
    // get the same object.
    identityCollection.put(identity, embedCode);
    return embedCode;
  }

  public static final Parcelable.Creator<StreamItemVideoSource$EmbedCode$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemVideoSource$EmbedCode$$Parcelable>() {
    public StreamItemVideoSource$EmbedCode$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new StreamItemVideoSource$EmbedCode$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public StreamItemVideoSource$EmbedCode$$Parcelable[] newArray(int size) {
      return new StreamItemVideoSource$EmbedCode$$Parcelable[size];
    }
  };
}
