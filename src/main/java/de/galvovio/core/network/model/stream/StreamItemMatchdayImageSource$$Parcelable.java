/*
 * Wraps a StreamItemMatchdayImageSource for an Android Parcel, writing its date, sizes, texts and
 * teaser flag in a fixed order. The static read takes them back in that same order. A fresh
 * IdentityCollection per writeToParcel or createFromParcel call lets an instance repeated within
 * one pass be written once and then referenced by its identity key.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StreamItemMatchdayImageSource$$Parcelable implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource> {

    private de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource streamItemMatchdayImageSource;

    public StreamItemMatchdayImageSource$$Parcelable(de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource source) {
        this.streamItemMatchdayImageSource = source;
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
        write(streamItemMatchdayImageSource, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * A known instance is written as its key alone. A new one is registered by put, and the
     * returned key is written before its fields.
     */
    public static void write(de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource source, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(source);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(source));
            // createdAt goes through Java serialization, which also carries null. Read casts the
            // result back to DateTime.
            parcel.writeSerializable(source.createdAt);
            parcel.writeInt(source.width);
            parcel.writeString(source.description);
            parcel.writeString(source.url);
            parcel.writeInt(source.height);
            // The flag is stored as 1 for true and 0 for false; read treats only 1 as true.
            parcel.writeInt(source.teaser ? 1 : 0);
            parcel.writeString(source.comment);
            parcel.writeString(source.id);
        }
    }

    @Override
    public de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource getParcel() {
        return streamItemMatchdayImageSource;
    }

    public static final android.os.Parcelable.Creator<de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource$$Parcelable> CREATOR = new android.os.Parcelable.Creator<de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource$$Parcelable>() {
        @Override
        public de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource$$Parcelable[] newArray(int size) {
            return new de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource$$Parcelable[size];
        }
    };

    /**
     * A key already held returns that instance. A key that is only reserved means the instance is
     * still being filled, so read throws instead of returning it.
     */
    public static de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource) identityMap.get(identity);
        }
        // The empty instance sits under a reservation while its fields are read in write's order.
        // It is then stored under the parcel's key.
        int reservation = identityMap.reserve();
        de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource source;
        source = new de.galvovio.core.network.model.stream.StreamItemMatchdayImageSource();
        identityMap.put(reservation, source);
        source.createdAt = (org.joda.time.DateTime) parcel.readSerializable();
        source.width = parcel.readInt();
        source.description = parcel.readString();
        source.url = parcel.readString();
        source.height = parcel.readInt();
        source.teaser = parcel.readInt() == 1;
        source.comment = parcel.readString();
        source.id = parcel.readString();
        identityMap.put(identity, source);
        return source;
    }
}
