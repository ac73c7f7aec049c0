/*
 * Flattens a StreamItemTwitterSource into an Android Parcel and rebuilds it, so the model can
 * travel wherever a Parcelable is expected. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read. Those two methods hand the same
 * collection to the TwitterUser and SocialExtendedEntities wrappers for the nested objects. An
 * identity int written before each object lets an instance that appears more than once in one
 * parcel be written once and restored as the same object. read must consume values in exactly the
 * order write emits them.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemTwitterSource$$Parcelable
    implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.StreamItemTwitterSource>
{

  /**
   * The wrapped model: either the instance handed in for writing or the one CREATOR rebuilt,
   * returned by getParcel.
   */
  private de.galvovio.core.network.model.stream.StreamItemTwitterSource streamItemTwitterSource;

  public StreamItemTwitterSource$$Parcelable(de.galvovio.core.network.model.stream.StreamItemTwitterSource streamItemTwitterSource)
  {
    this.streamItemTwitterSource = streamItemTwitterSource;
  }

  public de.galvovio.core.network.model.stream.StreamItemTwitterSource getParcel() {
    return streamItemTwitterSource;
  }

  public void writeToParcel(android.os.Parcel parcel, int flags) {
    // A new IdentityCollection per call means instance sharing only spans this one parcel write.
    write(streamItemTwitterSource, parcel, flags, new IdentityCollection());
  }

  public static void write(de.galvovio.core.network.model.stream.StreamItemTwitterSource streamItemTwitterSource, android.os.Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey yields -1 for an instance not yet written with this collection. A known instance is
    // written as its identity int alone, so reaching the same object a second time costs one int.
    int identity = identityCollection.getKey(streamItemTwitterSource);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the instance before its fields go out, so a nested reference back to it
      // takes the short branch above instead of recursing.
      parcel.writeInt(identityCollection.put(streamItemTwitterSource));
      parcel.writeString(streamItemTwitterSource.text);
      de.galvovio.core.network.model.stream.StreamItemTwitterSource$TwitterUser$$Parcelable.write(streamItemTwitterSource.user, parcel, flags, identityCollection);
      parcel.writeInt(streamItemTwitterSource.retweetCount);
      // Booleans travel as the ints 1 or 0, and read turns them back with == 1.
      parcel.writeInt(streamItemTwitterSource.retweeted ? 1 : 0);
      parcel.writeInt(streamItemTwitterSource.favorited ? 1 : 0);
      parcel.writeInt(streamItemTwitterSource.favoriteCount);
      de.galvovio.core.network.model.stream.SocialExtendedEntities$$Parcelable.write(streamItemTwitterSource.extendedEntities, parcel, flags, identityCollection);
      parcel.writeSerializable(streamItemTwitterSource.createdTime);
      parcel.writeString(streamItemTwitterSource.comment);
      parcel.writeString(streamItemTwitterSource.id);
    }
  }

  public int describeContents() {
    return 0;
  }

  public static de.galvovio.core.network.model.stream.StreamItemTwitterSource read(android.os.Parcel parcel, IdentityCollection identityCollection) {
    // The first int is either a back-reference to an instance already rebuilt from this parcel or
    // the identity of a new one whose fields follow.
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A key that is present but still reserved is refused with ParcelerRuntimeException rather
      // than handing out a half-built object.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.galvovio.core.network.model.stream.StreamItemTwitterSource) identityCollection.get(identity);
    }
    // The empty instance is stored under a freshly reserved key before the field reads. Only after
    // every field is read is it also stored under the parcel's identity, which later
    // back-references look up.
    int key = identityCollection.reserve();
    de.galvovio.core.network.model.stream.StreamItemTwitterSource streamItemTwitterSource = new de.galvovio.core.network.model.stream.StreamItemTwitterSource();
    identityCollection.put(key, streamItemTwitterSource);
    // Field reads mirror write's order one for one; adding or moving a field on one side only
    // shifts every later value.
    streamItemTwitterSource.text = parcel.readString();
    streamItemTwitterSource.user = de.galvovio.core.network.model.stream.StreamItemTwitterSource$TwitterUser$$Parcelable.read(parcel, identityCollection);
    streamItemTwitterSource.retweetCount = parcel.readInt();
    streamItemTwitterSource.retweeted = parcel.readInt() == 1;
    streamItemTwitterSource.favorited = parcel.readInt() == 1;
    streamItemTwitterSource.favoriteCount = parcel.readInt();
    streamItemTwitterSource.extendedEntities = de.galvovio.core.network.model.stream.SocialExtendedEntities$$Parcelable.read(parcel, identityCollection);
    // The cast relies on write having stored a java.util.Calendar, or null, through
    // writeSerializable.
    streamItemTwitterSource.createdTime = (java.util.Calendar) parcel.readSerializable();
    streamItemTwitterSource.comment = parcel.readString();
    streamItemTwitterSource.id = parcel.readString();
    identityCollection.put(identity, streamItemTwitterSource);
    return streamItemTwitterSource;
  }

  public static final Parcelable.Creator<StreamItemTwitterSource$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemTwitterSource$$Parcelable>() {
    public StreamItemTwitterSource$$Parcelable createFromParcel(android.os.Parcel parcel) {
      // Each top-level unparcel gets its own IdentityCollection, matching writeToParcel.
      return new StreamItemTwitterSource$$Parcelable(read(parcel, new IdentityCollection()));
    }

    public StreamItemTwitterSource$$Parcelable[] newArray(int size) {
      return new StreamItemTwitterSource$$Parcelable[size];
    }
  };
}
