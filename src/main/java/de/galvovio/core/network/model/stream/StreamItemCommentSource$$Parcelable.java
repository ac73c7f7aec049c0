/*
 * Writes a StreamItemCommentSource into an Android Parcel and rebuilds it, following the same
 * Parceler pattern as the other stream wrappers: an identity key first, then the fields in one
 * fixed order that write and read share. On top of the flag-prefixed nullable Integers used for
 * the inherited timing fields, it adds a nullable Boolean encoding.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemCommentSource$$Parcelable implements Parcelable, ParcelWrapper<StreamItemCommentSource> {
    private StreamItemCommentSource streamItemCommentSource;

    public StreamItemCommentSource$$Parcelable(StreamItemCommentSource streamItemCommentSource) {
        this.streamItemCommentSource = streamItemCommentSource;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A top-level write starts its own IdentityCollection, so only references inside this one
        // parcel are deduplicated.
        write(this.streamItemCommentSource, parcel, flags, new IdentityCollection());
    }

    public static void write(StreamItemCommentSource streamItemCommentSource, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(streamItemCommentSource);
        // An instance already written in this pass is emitted as its key only.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(streamItemCommentSource));
        // A nullable Boolean takes one or two ints: null writes -1, true writes 1 then 1, and
        // false writes 1 then 0.
        if (streamItemCommentSource.sendAsNotification == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            if (streamItemCommentSource.sendAsNotification) {
                parcel.writeInt(1);
            } else {
                parcel.writeInt(0);
            }
        }
        parcel.writeString(streamItemCommentSource.title);
        // The timing fields, comment and id are inherited; each Integer is written as -1 for null,
        // or 1 followed by its value.
        if (streamItemCommentSource.periodMinutesElapsed == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCommentSource.periodMinutesElapsed.intValue());
        }
        if (streamItemCommentSource.injuryTimeElapsed == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCommentSource.injuryTimeElapsed.intValue());
        }
        if (streamItemCommentSource.period == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCommentSource.period.intValue());
        }
        if (streamItemCommentSource.minutesElapsed == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCommentSource.minutesElapsed.intValue());
        }
        parcel.writeString(streamItemCommentSource.comment);
        parcel.writeString(streamItemCommentSource.id);
    }

    @Override
    public int describeContents() {
        // No file descriptors are part of the content.
        return 0;
    }

    @Override
    public StreamItemCommentSource getParcel() {
        return this.streamItemCommentSource;
    }

    public static final Parcelable.Creator<StreamItemCommentSource$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemCommentSource$$Parcelable>() {
        @Override
        public StreamItemCommentSource$$Parcelable createFromParcel(Parcel parcel) {
            // Reading also starts from an empty collection, matching the empty one used when
            // writing.
            return new StreamItemCommentSource$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public StreamItemCommentSource$$Parcelable[] newArray(int size) {
            return new StreamItemCommentSource$$Parcelable[size];
        }
    };

    public static StreamItemCommentSource read(Parcel parcel, IdentityCollection identityCollection) {
        Integer periodMinutesElapsed = null;
        Integer injuryTimeElapsed = null;
        Integer period = null;
        Integer minutesElapsed = null;
        StreamItemCommentSource streamItemCommentSource;
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A key that is only reserved belongs to an instance still under construction, which
            // read refuses to hand out.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StreamItemCommentSource) identityCollection.get(identity);
        }
        streamItemCommentSource = new StreamItemCommentSource();
        // The new instance is held under a reserved key while its fields are filled.
        int nextId = identityCollection.reserve();
        identityCollection.put(nextId, streamItemCommentSource);
        // The flag is read first, and the value only when the flag is not negative; any value
        // other than 1 becomes false. So 1 then 0 gives false, and -1 gives null with nothing more
        // consumed.
        Boolean sendAsNotification = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
        streamItemCommentSource.sendAsNotification = sendAsNotification;
        streamItemCommentSource.title = parcel.readString();
        // The temporaries start null, so each assignment below keeps null when its flag is
        // negative.
        if (parcel.readInt() < 0) {
            periodMinutesElapsed = null;
        } else {
            periodMinutesElapsed = Integer.valueOf(parcel.readInt());
        }
        streamItemCommentSource.periodMinutesElapsed = periodMinutesElapsed;
        if (parcel.readInt() < 0) {
            injuryTimeElapsed = null;
        } else {
            injuryTimeElapsed = Integer.valueOf(parcel.readInt());
        }
        streamItemCommentSource.injuryTimeElapsed = injuryTimeElapsed;
        if (parcel.readInt() < 0) {
            period = null;
        } else {
            period = Integer.valueOf(parcel.readInt());
        }
        streamItemCommentSource.period = period;
        // Only a non-negative flag is followed by a value int.
        if (parcel.readInt() >= 0) {
            minutesElapsed = Integer.valueOf(parcel.readInt());
        }
        streamItemCommentSource.minutesElapsed = minutesElapsed;
        streamItemCommentSource.comment = parcel.readString();
        streamItemCommentSource.id = parcel.readString();

        // Recording the instance under the parcel's key lets later references to that key resolve
        // to it.
        identityCollection.put(identity, streamItemCommentSource);
        return streamItemCommentSource;
    }

}
