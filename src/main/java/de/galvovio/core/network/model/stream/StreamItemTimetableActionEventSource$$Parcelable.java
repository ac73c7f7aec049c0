/*
 * Flattens a StreamItemTimetableActionEventSource into an Android Parcel and rebuilds it from one,
 * wrapping the instance as a Parcelable. write puts an identity key first and then the fields in a
 * fixed order, and read must consume exactly that order. The IdentityCollection carried through
 * both methods lets an instance met twice in one pass be written as its key alone and restored as
 * the same object. writeToParcel and CREATOR each start a pass with an empty collection.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemTimetableActionEventSource$$Parcelable
    implements Parcelable, ParcelWrapper<StreamItemTimetableActionEventSource>
{

  /**
   * The instance wrapped by the constructor and returned unchanged by getParcel.
   */
  private StreamItemTimetableActionEventSource streamItemTimetableActionEventSource;

  public StreamItemTimetableActionEventSource$$Parcelable(StreamItemTimetableActionEventSource source) {
    streamItemTimetableActionEventSource = source;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(streamItemTimetableActionEventSource, parcel, flags, new IdentityCollection());
  }

  public static void write(StreamItemTimetableActionEventSource source, Parcel parcel, int flags, IdentityCollection identityCollection) {
    // -1 means the instance has not been written in this pass; any other value is written as that
    // key alone, without fields.
    int identity = identityCollection.getKey(source);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // The new key goes out before the fields so read can register the rebuilt object under it.
      parcel.writeInt(identityCollection.put(source));
      // Nullable Integers use a marker: -1 alone for null, or 1 followed by the value, so a
      // regularPeriodDuration of 45 writes 1 and then 45.
      if (source.regularPeriodDuration == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(source.regularPeriodDuration);
      }
      parcel.writeString(source.matchSummaryText);
      // The enum travels by its constant name, with a null String standing for a null type; for
      // example PERIOD_END is written as the string PERIOD_END, not as the JSON key period-end.
      parcel.writeString(source.eventType == null ? null : source.eventType.name());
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
      parcel.writeString(source.comment);
      parcel.writeString(source.id);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public StreamItemTimetableActionEventSource getParcel() {
    return streamItemTimetableActionEventSource;
  }

  public static final Parcelable.Creator<StreamItemTimetableActionEventSource$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemTimetableActionEventSource$$Parcelable>() {
    @Override
    public StreamItemTimetableActionEventSource$$Parcelable createFromParcel(Parcel parcel) {
      // Fresh collection per top-level read, matching writeToParcel.
      return new StreamItemTimetableActionEventSource$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public StreamItemTimetableActionEventSource$$Parcelable[] newArray(int size) {
      return new StreamItemTimetableActionEventSource$$Parcelable[size];
    }
  };

  public static StreamItemTimetableActionEventSource read(Parcel parcel, IdentityCollection identityCollection) {
    int identity = parcel.readInt();
    if (identityCollection.containsKey(identity)) {
      // A key still only reserved refers to an object not yet fully built, so deserialization
      // stops with an exception rather than return it.
      if (identityCollection.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (StreamItemTimetableActionEventSource) identityCollection.get(identity);
    }
    // Storing the new empty instance under the reserved key before reading the fields lets nested
    // references to it resolve to this object.
    int key = identityCollection.reserve();
    StreamItemTimetableActionEventSource source = new StreamItemTimetableActionEventSource();
    identityCollection.put(key, source);
    // a negative marker stands for a null value
    int regularPeriodDurationMarker = parcel.readInt();
    // A negative marker is not followed by a value, so nothing more is read for a null field.
    source.regularPeriodDuration = regularPeriodDurationMarker < 0 ? null : parcel.readInt();
    source.matchSummaryText = parcel.readString();
    String eventTypeName = parcel.readString();
    // valueOf needs the exact constant name and throws IllegalArgumentException for any other
    // string, so write and read must agree on EventType's constant names.
    source.eventType = eventTypeName == null ? null : Enum.valueOf(StreamItemTimetableActionEventSource.EventType.class, eventTypeName);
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
    // Registering under the parcel's key lets later back-references with that key return this
    // instance.
    identityCollection.put(identity, source);
    return source;
  }
}
