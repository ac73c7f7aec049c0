/*
 * Writes a StreamItemCornerSource into an Android Parcel and reads it back with Parceler's
 * IdentityCollection, so a corner instance referenced twice in one parcel is stored once and
 * restored as one object. write puts the identity key first, then the team name and id, then the
 * inherited club and timing fields, comment and id. read must consume them in exactly that order.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemCornerSource$$Parcelable implements Parcelable, ParcelWrapper<StreamItemCornerSource> {
    private StreamItemCornerSource streamItemCornerSource;

    public StreamItemCornerSource$$Parcelable(StreamItemCornerSource streamItemCornerSource) {
        this.streamItemCornerSource = streamItemCornerSource;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.streamItemCornerSource, parcel, flags, new IdentityCollection());
    }

    public static void write(StreamItemCornerSource streamItemCornerSource, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(streamItemCornerSource);
        // -1 from getKey means the instance has not been written yet; any other value is written
        // alone as a back reference.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put registers the instance and returns its new key, which read consumes first.
        parcel.writeInt(identityCollection.put(streamItemCornerSource));
        parcel.writeString(streamItemCornerSource.teamName);
        // teamId is a primitive int, so it is written directly with no null flag, and read takes
        // it back with a single readInt.
        parcel.writeInt(streamItemCornerSource.teamId);
        // Nullable Integer: -1 for null, otherwise 1 then the value; for example, clubId 12 gives
        // 1 then 12.
        if (streamItemCornerSource.clubId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCornerSource.clubId.intValue());
        }
        if (streamItemCornerSource.periodMinutesElapsed == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCornerSource.periodMinutesElapsed.intValue());
        }
        if (streamItemCornerSource.injuryTimeElapsed == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCornerSource.injuryTimeElapsed.intValue());
        }
        if (streamItemCornerSource.period == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCornerSource.period.intValue());
        }
        if (streamItemCornerSource.minutesElapsed == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCornerSource.minutesElapsed.intValue());
        }
        parcel.writeString(streamItemCornerSource.comment);
        parcel.writeString(streamItemCornerSource.id);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public StreamItemCornerSource getParcel() {
        return this.streamItemCornerSource;
    }

    public static final Parcelable.Creator<StreamItemCornerSource$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemCornerSource$$Parcelable>() {
        @Override
        public StreamItemCornerSource$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection per parcel, matching writeToParcel.
            return new StreamItemCornerSource$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public StreamItemCornerSource$$Parcelable[] newArray(int size) {
            return new StreamItemCornerSource$$Parcelable[size];
        }
    };

    public static StreamItemCornerSource read(Parcel parcel, IdentityCollection identityCollection) {
        Integer clubId = null;
        Integer periodMinutesElapsed = null;
        Integer injuryTimeElapsed = null;
        Integer period = null;
        StreamItemCornerSource streamItemCornerSource;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key means the instance being built is met again before it is finished;
            // read throws rather than return it half-filled.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StreamItemCornerSource) identityCollection.get(identity);
        }
        streamItemCornerSource = new StreamItemCornerSource();
        int nextId = identityCollection.reserve();
        // The empty instance is held under a reserved key while the fields below are read.
        identityCollection.put(nextId, streamItemCornerSource);
        streamItemCornerSource.teamName = parcel.readString();
        // This plain readInt mirrors the unflagged writeInt of teamId; adding a flag on only one
        // side would misalign every following field.
        streamItemCornerSource.teamId = parcel.readInt();
        if (parcel.readInt() < 0) {
            clubId = null;
        } else {
            clubId = Integer.valueOf(parcel.readInt());
        }
        streamItemCornerSource.clubId = clubId;
        if (parcel.readInt() < 0) {
            periodMinutesElapsed = null;
        } else {
            periodMinutesElapsed = Integer.valueOf(parcel.readInt());
        }
        streamItemCornerSource.periodMinutesElapsed = periodMinutesElapsed;
        if (parcel.readInt() < 0) {
            injuryTimeElapsed = null;
        } else {
            injuryTimeElapsed = Integer.valueOf(parcel.readInt());
        }
        streamItemCornerSource.injuryTimeElapsed = injuryTimeElapsed;
        if (parcel.readInt() < 0) {
            period = null;
        } else {
            period = Integer.valueOf(parcel.readInt());
        }
        streamItemCornerSource.period = period;
        // The conditional evaluates the flag first and reads the value only when the flag is
        // non-negative.
        streamItemCornerSource.minutesElapsed = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        streamItemCornerSource.comment = parcel.readString();
        streamItemCornerSource.id = parcel.readString();

        // Registers the finished instance under the key from the parcel for later back references.
        identityCollection.put(identity, streamItemCornerSource);
        return streamItemCornerSource;
    }

}
