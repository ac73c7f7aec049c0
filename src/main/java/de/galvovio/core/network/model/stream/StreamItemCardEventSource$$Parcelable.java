/*
 * Converts a StreamItemCardEventSource to and from an Android Parcel using Parceler's
 * ParcelWrapper and IdentityCollection. writeToParcel and CREATOR.createFromParcel each start a
 * fresh IdentityCollection and hand off to the static write and read, which can also be called
 * with a collection shared across several objects. write emits an identity key and then every
 * field in a fixed order, and read consumes the same sequence in the same order. Any field that is
 * added, removed or moved must be changed in both methods together, or every later field is read
 * from the wrong position.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import de.galvovio.core.network.model.Card;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemCardEventSource$$Parcelable implements Parcelable, ParcelWrapper<StreamItemCardEventSource> {
    /**
     * The wrapped model: getParcel returns this same reference and writeToParcel serializes it.
     */
    private StreamItemCardEventSource streamItemCardEventSource;

    public StreamItemCardEventSource$$Parcelable(StreamItemCardEventSource streamItemCardEventSource) {
        this.streamItemCardEventSource = streamItemCardEventSource;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per top-level write means identity keys only deduplicate references
        // within this one parcel operation.
        write(this.streamItemCardEventSource, parcel, flags, new IdentityCollection());
    }

    public static void write(StreamItemCardEventSource streamItemCardEventSource, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey yields -1 when this instance has not yet been written in the current pass.
        int identity = identityCollection.getKey(streamItemCardEventSource);
        if (identity != -1) {
            // A repeated reference is written as its key alone, a single int, and read returns the
            // instance already built for that key.
            parcel.writeInt(identity);
            return;
        }
        // On first occurrence the instance is registered and its new key is written before the
        // fields; read consumes that key as its first int.
        parcel.writeInt(identityCollection.put(streamItemCardEventSource));
        parcel.writeString(streamItemCardEventSource.reason);
        parcel.writeString(streamItemCardEventSource.playerFirstName);
        parcel.writeString(streamItemCardEventSource.playerImageUrl);
        // Enums travel as their constant name, so a null enum becomes a null string. Read turns
        // the name back with Enum.valueOf, which throws IllegalArgumentException for a name the
        // enum does not have.
        if (streamItemCardEventSource.recipientType == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(streamItemCardEventSource.recipientType.name());
        }
        parcel.writeString(streamItemCardEventSource.playerNickname);
        parcel.writeString(streamItemCardEventSource.playerLastName);
        if (streamItemCardEventSource.cardType == null) {
            parcel.writeString(null);
        } else {
            parcel.writeString(streamItemCardEventSource.cardType.name());
        }
        // Nullable Integers use a flag int: -1 for null, otherwise 1 followed by the value. For
        // example, recipientId 7 writes 1 then 7, while null writes only -1, so read must check
        // the flag before reading a value.
        if (streamItemCardEventSource.recipientId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCardEventSource.recipientId.intValue());
        }
        parcel.writeString(streamItemCardEventSource.playerPositionRegular);
        if (streamItemCardEventSource.playerUniformNumber == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCardEventSource.playerUniformNumber.intValue());
        }
        // clubId, the timing fields, comment and id are not declared on the model but inherited,
        // and they are serialized here the same way as its own fields.
        if (streamItemCardEventSource.clubId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCardEventSource.clubId.intValue());
        }
        if (streamItemCardEventSource.periodMinutesElapsed == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCardEventSource.periodMinutesElapsed.intValue());
        }
        if (streamItemCardEventSource.injuryTimeElapsed == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCardEventSource.injuryTimeElapsed.intValue());
        }
        if (streamItemCardEventSource.period == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCardEventSource.period.intValue());
        }
        if (streamItemCardEventSource.minutesElapsed == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(streamItemCardEventSource.minutesElapsed.intValue());
        }
        parcel.writeString(streamItemCardEventSource.comment);
        parcel.writeString(streamItemCardEventSource.id);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special-content flags are reported.
        return 0;
    }

    @Override
    public StreamItemCardEventSource getParcel() {
        // Returns the wrapped instance itself, whether it came from the constructor or from
        // createFromParcel.
        return this.streamItemCardEventSource;
    }

    public static final Parcelable.Creator<StreamItemCardEventSource$$Parcelable> CREATOR = new Parcelable.Creator<StreamItemCardEventSource$$Parcelable>() {
        @Override
        public StreamItemCardEventSource$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh collection here pairs with the fresh one in writeToParcel, so keys in the
            // parcel resolve against an empty table.
            return new StreamItemCardEventSource$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public StreamItemCardEventSource$$Parcelable[] newArray(int size) {
            // Required by Parcelable.Creator; the slots start null.
            return new StreamItemCardEventSource$$Parcelable[size];
        }
    };

    public static StreamItemCardEventSource read(Parcel parcel, IdentityCollection identityCollection) {
        Integer integer = null;
        StreamItemCardEventSource streamItemCardEventSource;
        // The first int is the identity key emitted by write, either for a new instance or for one
        // seen earlier in the same parcel.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A reserved key belongs to an instance that is still being built; returning it would
            // hand out an incomplete object, so reading stops with an exception.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // The key has already been fully read, so that instance is reused and shared
            // references stay shared.
            return (StreamItemCardEventSource) identityCollection.get(identity);
        }
        streamItemCardEventSource = new StreamItemCardEventSource();
        // The empty instance is stored under a freshly reserved key before any field is read, so
        // the collection holds it while its fields are filled.
        int nextId = identityCollection.reserve();
        identityCollection.put(nextId, streamItemCardEventSource);
        streamItemCardEventSource.reason = parcel.readString();
        streamItemCardEventSource.playerFirstName = parcel.readString();
        streamItemCardEventSource.playerImageUrl = parcel.readString();
        String recipientTypeName = parcel.readString();
        streamItemCardEventSource.recipientType = recipientTypeName == null ? null : (StreamItemCardEventSource.RecipientType) Enum.valueOf(StreamItemCardEventSource.RecipientType.class, recipientTypeName);
        streamItemCardEventSource.playerNickname = parcel.readString();
        streamItemCardEventSource.playerLastName = parcel.readString();
        String cardTypeName = parcel.readString();
        streamItemCardEventSource.cardType = cardTypeName == null ? null : (Card.CardType) Enum.valueOf(Card.CardType.class, cardTypeName);
        // A flag below zero means null and no value follows; reading a value here anyway would
        // shift every later field by one int.
        if (parcel.readInt() < 0) {
            streamItemCardEventSource.recipientId = null;
        } else {
            streamItemCardEventSource.recipientId = Integer.valueOf(parcel.readInt());
        }
        streamItemCardEventSource.playerPositionRegular = parcel.readString();
        if (parcel.readInt() < 0) {
            streamItemCardEventSource.playerUniformNumber = null;
        } else {
            streamItemCardEventSource.playerUniformNumber = Integer.valueOf(parcel.readInt());
        }
        if (parcel.readInt() < 0) {
            streamItemCardEventSource.clubId = null;
        } else {
            streamItemCardEventSource.clubId = Integer.valueOf(parcel.readInt());
        }
        if (parcel.readInt() < 0) {
            streamItemCardEventSource.periodMinutesElapsed = null;
        } else {
            streamItemCardEventSource.periodMinutesElapsed = Integer.valueOf(parcel.readInt());
        }
        if (parcel.readInt() < 0) {
            streamItemCardEventSource.injuryTimeElapsed = null;
        } else {
            streamItemCardEventSource.injuryTimeElapsed = Integer.valueOf(parcel.readInt());
        }
        if (parcel.readInt() < 0) {
            streamItemCardEventSource.period = null;
        } else {
            streamItemCardEventSource.period = Integer.valueOf(parcel.readInt());
        }
        // Same flag scheme written inline: integer stays null unless the flag is non-negative, in
        // which case the next int is the value.
        if (parcel.readInt() >= 0) {
            integer = Integer.valueOf(parcel.readInt());
        }
        streamItemCardEventSource.minutesElapsed = integer;
        streamItemCardEventSource.comment = parcel.readString();
        streamItemCardEventSource.id = parcel.readString();

        // Stores the finished instance under the key read from the parcel, so later references
        // with that key resolve to it.
        identityCollection.put(identity, streamItemCardEventSource);
        return streamItemCardEventSource;
    }

}
