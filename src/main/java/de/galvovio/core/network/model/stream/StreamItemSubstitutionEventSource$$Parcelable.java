/*
 * Flattens a StreamItemSubstitutionEventSource into an Android Parcel and rebuilds it from one,
 * wrapping the object so it can travel as a Parcelable. write puts out an identity key and then
 * the fields in a fixed order, and read takes them back in that same order, so the two methods
 * must always be changed together. An IdentityCollection passed through both methods tracks the
 * objects already handled within one pass. That lets an instance met again be written as a bare
 * key and restored as the same object. writeToParcel and CREATOR each start such a pass with an
 * empty collection.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemSubstitutionEventSource$$Parcelable
    implements Parcelable, ParcelWrapper<StreamItemSubstitutionEventSource>
{

  /**
   * The instance given to the constructor, handed back unchanged by getParcel.
   */
  private StreamItemSubstitutionEventSource streamItemSubstitutionEventSource;

  public StreamItemSubstitutionEventSource$$Parcelable(StreamItemSubstitutionEventSource source) {
    streamItemSubstitutionEventSource = source;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh collection per call means back-references only span objects written within this one
    // call.
    write(streamItemSubstitutionEventSource, parcel, flags, new IdentityCollection());
  }

  public static void write(StreamItemSubstitutionEventSource source, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // getKey yields -1 for an instance not yet written in this pass; any other value is the key it
    // was first written under.
    int identity = identityCollection.getKey(source);
    if (identity != -1) {
      // Seen before: only the key goes out, and read maps it back to the object it already rebuilt
      // instead of reading fields.
      parcel.writeInt(identity);
    } else {
      // put records the instance and returns its new key, which goes out ahead of the field data
      // so read can register the object under it.
      parcel.writeInt(identityCollection.put(source));
      parcel.writeString(source.originalPlayerPortraitImageUrl);
      parcel.writeString(source.originalPlayerFirstName);
      parcel.writeString(source.replacingPlayerLastName);
      // Nullable Integers take a marker int first: -1 for null, or 1 followed by the value. For
      // example a replacingPlayerId of 7 writes 1 then 7, while null writes only -1; Strings need
      // no marker because writeString carries null itself.
      if (source.replacingPlayerId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.replacingPlayerId);
      }
      if (source.originalPlayerId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.originalPlayerId);
      }
      if (source.originalPlayerUniformNumber == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.originalPlayerUniformNumber);
      }
      parcel.writeString(source.replacingPlayerFirstName);
      parcel.writeString(source.replacingPlayerPortraitImageUrl);
      if (source.replacingPlayerUniformNumber == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.replacingPlayerUniformNumber);
      }
      parcel.writeString(source.originalPlayerLastName);
      if (source.clubId == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.clubId);
      }
      if (source.periodMinutesElapsed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.periodMinutesElapsed);
      }
      if (source.injuryTimeElapsed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.injuryTimeElapsed);
      }
      if (source.period == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.period);
      }
      if (source.minutesElapsed == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.minutesElapsed);
      }
      // comment and id close the record, and read must take them last as well.
      parcel.writeString(source.comment);
      parcel.writeString(source.id);
    }
  }

  @Override
  public int describeContents() {
    // No special content such as file descriptors is written, so no content flags are reported.
    return 0;
  }

  @Override
  public StreamItemSubstitutionEventSource getParcel() {
    return streamItemSubstitutionEventSource;
  }

  public static final Parcelable.Creator<StreamItemSubstitutionEventSource$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemSubstitutionEventSource$$Parcelable>() {
    @Override
    public StreamItemSubstitutionEventSource$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level read begins with an empty collection, matching writeToParcel.
      return new StreamItemSubstitutionEventSource$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public StreamItemSubstitutionEventSource$$Parcelable[] newArray(int size) {
      return new StreamItemSubstitutionEventSource$$Parcelable[size];
    }
  };

  public static StreamItemSubstitutionEventSource read(Parcel parcel, IdentityCollection identityCollection) {
    // write puts an int first in both of its branches, so this is always the identity key, never
    // field data.
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A key that is known but still only reserved belongs to an object whose construction has
      // not finished, so deserialization stops with an exception rather than return it.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StreamItemSubstitutionEventSource) identityCollection.get(identity);
    }
    // Reserving a slot and filling it with the empty instance right away lets any nested reference
    // to this key met while the fields are read resolve to this same object.
    int key = identityCollection.reserve();
    StreamItemSubstitutionEventSource source = new StreamItemSubstitutionEventSource();
    identityCollection.put(key, source);
    source.originalPlayerPortraitImageUrl = parcel.readString();
    source.originalPlayerFirstName = parcel.readString();
    source.replacingPlayerLastName = parcel.readString();
    // a negative marker stands for a null value
    int replacingPlayerIdMarker = parcel.readInt();
    // Only a non-negative marker is followed by a value int, so for null the next read already
    // starts at the following field; reading the value unconditionally would shift every later
    // field.
    source.replacingPlayerId = replacingPlayerIdMarker < 0 ? null : parcel.readInt();
    int originalPlayerIdMarker = parcel.readInt();
    source.originalPlayerId = originalPlayerIdMarker < 0 ? null : parcel.readInt();
    int originalPlayerUniformNumberMarker = parcel.readInt();
    source.originalPlayerUniformNumber = originalPlayerUniformNumberMarker < 0 ? null : parcel.readInt();
    source.replacingPlayerFirstName = parcel.readString();
    source.replacingPlayerPortraitImageUrl = parcel.readString();
    int replacingPlayerUniformNumberMarker = parcel.readInt();
    source.replacingPlayerUniformNumber = replacingPlayerUniformNumberMarker < 0 ? null : parcel.readInt();
    source.originalPlayerLastName = parcel.readString();
    int clubIdMarker = parcel.readInt();
    source.clubId = clubIdMarker < 0 ? null : parcel.readInt();
    int periodMinutesElapsedMarker = parcel.readInt();
    source.periodMinutesElapsed = periodMinutesElapsedMarker < 0 ? null : parcel.readInt();
    int injuryTimeElapsedMarker = parcel.readInt();
    source.injuryTimeElapsed = injuryTimeElapsedMarker < 0 ? null : parcel.readInt();
    int periodMarker = parcel.readInt();
    source.period = periodMarker < 0 ? null : parcel.readInt();
    int minutesElapsedMarker = parcel.readInt();
    source.minutesElapsed = minutesElapsedMarker < 0 ? null : parcel.readInt();
    source.comment = parcel.readString();
    source.id = parcel.readString();
    // The object is also stored under the key read from the parcel, so later back-references
    // carrying that key return it.
    identityCollection.put(identity, source);
    return source;
  }
}
