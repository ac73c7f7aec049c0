/*
 * Wraps a StreamItemInjuryTimeEventSource so it can travel in an Android Parcel, writing its five
 * nullable Integer fields and two strings in a fixed order. writeToParcel and
 * CREATOR.createFromParcel each start a fresh IdentityCollection and pass it to the static write
 * and read. Within one pass, an instance met a second time is written only as its identity key.
 * Read must consume fields in exactly the order write emits them; changing one without the other
 * shifts every later value into the wrong field.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StreamItemInjuryTimeEventSource$$Parcelable implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource> {

    private de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource streamItemInjuryTimeEventSource;

    public StreamItemInjuryTimeEventSource$$Parcelable(de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource source) {
        this.streamItemInjuryTimeEventSource = source;
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(streamItemInjuryTimeEventSource, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * An instance already in identityMap is written as its key alone. A new instance is registered
     * with put, which yields its key; that key is written first and the fields follow.
     */
    public static void write(de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource source, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(source);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(source));
            // Each nullable Integer takes a marker int, then its value only when present: 7
            // becomes 1, 7, while null becomes a single -1.
            if (source.value == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(source.value);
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
            // The strings need no marker because writeString itself records null.
            parcel.writeString(source.comment);
            parcel.writeString(source.id);
        }
    }

    @Override
    public de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource getParcel() {
        return streamItemInjuryTimeEventSource;
    }

    public static final android.os.Parcelable.Creator<de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource$$Parcelable> CREATOR = new android.os.Parcelable.Creator<de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource$$Parcelable>() {
        @Override
        public de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource$$Parcelable[] newArray(int size) {
            return new de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource$$Parcelable[size];
        }
    };

    /**
     * When identityMap already holds the key read from the parcel, that instance is returned
     * instead of building a second one. A key that is still only reserved means the instance is
     * still under construction, so read throws rather than return a partial object.
     */
    public static de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource) identityMap.get(identity);
        }
        // The empty instance is parked under a reservation before any field is read. Once filled,
        // it is also stored under the parcel's identity key so later references resolve to it.
        int reservation = identityMap.reserve();
        de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource source;
        source = new de.galvovio.core.network.model.stream.StreamItemInjuryTimeEventSource();
        identityMap.put(reservation, source);
        // A negative marker stands for a null Integer.
        source.value = ((parcel.readInt() < 0) ? null : parcel.readInt());
        // The marker is read first, and readInt runs a second time only for a non-negative marker,
        // so exactly the ints write produced are consumed.
        source.periodMinutesElapsed = ((parcel.readInt() < 0) ? null : parcel.readInt());
        source.injuryTimeElapsed = ((parcel.readInt() < 0) ? null : parcel.readInt());
        source.period = ((parcel.readInt() < 0) ? null : parcel.readInt());
        source.minutesElapsed = ((parcel.readInt() < 0) ? null : parcel.readInt());
        source.comment = parcel.readString();
        source.id = parcel.readString();
        identityMap.put(identity, source);
        return source;
    }
}
