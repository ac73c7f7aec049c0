/*
 * Wraps a StreamItemLineUpCompleteSource so it can pass through an Android Parcel, writing its
 * four nullable Integer ids and two strings in a fixed order. writeToParcel and
 * CREATOR.createFromParcel each start a new IdentityCollection for the static write and read, so
 * repeated references to one instance within a pass share a single identity key. The parcel order
 * is homeClubId, awayClubId, homeTimeId, awayTimeId, comment, id, which differs from the model's
 * declaration order. Read follows the same sequence, and both methods must change together.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StreamItemLineUpCompleteSource$$Parcelable implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource> {

    private de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource streamItemLineUpCompleteSource;

    public StreamItemLineUpCompleteSource$$Parcelable(de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource source) {
        this.streamItemLineUpCompleteSource = source;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(streamItemLineUpCompleteSource, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * A known instance is written as its existing key only. Otherwise put registers it and returns
     * a new key, which is written ahead of the fields.
     */
    public static void write(de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource source, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(source);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(source));
            // Each id is preceded by a marker: homeClubId 12 becomes 1, 12, while null becomes a
            // lone -1 with no value slot.
            if (source.homeClubId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(source.homeClubId);
            }
            if (source.awayClubId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(source.awayClubId);
            }
            if (source.homeTimeId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(source.homeTimeId);
            }
            if (source.awayTimeId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(source.awayTimeId);
            }
            parcel.writeString(source.comment);
            parcel.writeString(source.id);
        }
    }

    @Override
    public de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource getParcel() {
        return streamItemLineUpCompleteSource;
    }

    public static final android.os.Parcelable.Creator<de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource$$Parcelable> CREATOR = new android.os.Parcelable.Creator<de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource$$Parcelable>() {
        @Override
        public de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource$$Parcelable[] newArray(int size) {
            return new de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource$$Parcelable[size];
        }
    };

    /**
     * A key already in identityMap returns the stored instance. A key that is only reserved means
     * that instance is still being built, and read throws instead of handing back a half-filled
     * object.
     */
    public static de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource) identityMap.get(identity);
        }
        // A reservation holds the empty instance while its fields are read. Afterwards it is
        // stored under the key from the parcel so later references to that key find it.
        int reservation = identityMap.reserve();
        de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource source;
        source = new de.galvovio.core.network.model.stream.StreamItemLineUpCompleteSource();
        identityMap.put(reservation, source);
        // A negative marker stands for a null Integer.
        source.homeClubId = ((parcel.readInt() < 0) ? null : parcel.readInt());
        // The second readInt runs only when the marker is non-negative, matching the one or two
        // ints write produced.
        source.awayClubId = ((parcel.readInt() < 0) ? null : parcel.readInt());
        source.homeTimeId = ((parcel.readInt() < 0) ? null : parcel.readInt());
        source.awayTimeId = ((parcel.readInt() < 0) ? null : parcel.readInt());
        source.comment = parcel.readString();
        source.id = parcel.readString();
        identityMap.put(identity, source);
        return source;
    }
}
