/*
 * Writes a StreamItemGraphInstagramSource to a Parcel and reads it back using the identity-key
 * scheme, where the first int is either a back-reference or the key of a freshly written record.
 * All fields are flat: the media type enum is stored as its name, strings are stored directly, and
 * the creation time is stored as a serialized Calendar, followed by the inherited comment and id.
 * read must consume the values in the order write emits them.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemGraphInstagramSource$$Parcelable
    implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource>
{

  private de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource streamItemGraphInstagramSource;

  public static final Parcelable.Creator<StreamItemGraphInstagramSource$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemGraphInstagramSource$$Parcelable>() {
    public StreamItemGraphInstagramSource$$Parcelable createFromParcel(Parcel parcel) {
      return new StreamItemGraphInstagramSource$$Parcelable(StreamItemGraphInstagramSource$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public StreamItemGraphInstagramSource$$Parcelable[] newArray(int size) {
      return new StreamItemGraphInstagramSource$$Parcelable[size];
    }
  };

  public StreamItemGraphInstagramSource$$Parcelable(de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource source) {
    streamItemGraphInstagramSource = source;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(streamItemGraphInstagramSource, parcel, flags, new IdentityCollection());
  }

  public static void write(de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource source, Parcel parcel, int parcelableFlags, IdentityCollection identityCollection) {
    // If the collection already holds this instance, only its key is written and the fields are
    // skipped.
    int identity = identityCollection.getKey(source);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(source));
      de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource.MediaType mediaType = source.media_type;
      // A null media type is written as a null string and comes back as null.
      parcel.writeString(mediaType == null ? null : mediaType.name());
      parcel.writeString(source.link);
      parcel.writeString(source.caption);
      parcel.writeString(source.media_url);
      parcel.writeString(source.thumbnailUrl);
      // createdTime is not declared in the model class itself; it is inherited and goes through
      // Java serialization as a Calendar.
      parcel.writeSerializable(source.createdTime);
      // The inherited comment and id are written last.
      parcel.writeString(source.comment);
      parcel.writeString(source.id);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource getParcel() {
    return streamItemGraphInstagramSource;
  }

  public static de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource read(Parcel parcel, IdentityCollection identityCollection) {
    // A known identity returns the earlier instance, and a reserved but unfilled key throws
    // instead of looping.
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource) identityCollection.get(identity);
    }
    // The instance is registered before any field is read and then put under its written identity
    // at the end.
    int reservation = identityCollection.reserve();
    de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource source = new de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource();
    identityCollection.put(reservation, source);
    String mediaTypeName = parcel.readString();
    // Only IMAGE and VIDEO are valid stored names; any other name makes Enum.valueOf throw
    // IllegalArgumentException.
    de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource.MediaType mediaType = mediaTypeName == null ? null : (de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource.MediaType) Enum.valueOf(de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource.MediaType.class, mediaTypeName);
    source.media_type = mediaType;
    source.link = parcel.readString();
    source.caption = parcel.readString();
    source.media_url = parcel.readString();
    source.thumbnailUrl = parcel.readString();
    // A null written by writeSerializable comes back as null, so the cast keeps a missing
    // createdTime null.
    source.createdTime = (java.util.Calendar) parcel.readSerializable();
    source.comment = parcel.readString();
    source.id = parcel.readString();
    identityCollection.put(identity, source);
    return source;
  }
}
