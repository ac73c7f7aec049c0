/*
 * Wraps a StreamItemMarketingSource for an Android Parcel, writing two ints and five strings in a
 * fixed order and reading them back in that order through the static write and read. Each
 * writeToParcel or createFromParcel call starts a new IdentityCollection. Within one pass, an
 * instance met again is written only as its identity key.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StreamItemMarketingSource$$Parcelable implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.stream.StreamItemMarketingSource> {

    private de.galvovio.core.network.model.stream.StreamItemMarketingSource streamItemMarketingSource;

    public StreamItemMarketingSource$$Parcelable(de.galvovio.core.network.model.stream.StreamItemMarketingSource source) {
        this.streamItemMarketingSource = source;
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
        write(streamItemMarketingSource, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * If identityMap already knows the instance, only its key is written. Otherwise put registers
     * it, the returned key is written, and the fields follow.
     */
    public static void write(de.galvovio.core.network.model.stream.StreamItemMarketingSource source, android.os.Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap.getKey(source);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(source));
            // imageWidth and imageHeight are primitive ints written directly with no null marker.
            // The strings rely on writeString to carry null.
            parcel.writeInt(source.imageWidth);
            parcel.writeString(source.imageUrl);
            parcel.writeString(source.name);
            parcel.writeString(source.url);
            parcel.writeInt(source.imageHeight);
            parcel.writeString(source.comment);
            parcel.writeString(source.id);
        }
    }

    @Override
    public de.galvovio.core.network.model.stream.StreamItemMarketingSource getParcel() {
        return streamItemMarketingSource;
    }

    public static final android.os.Parcelable.Creator<de.galvovio.core.network.model.stream.StreamItemMarketingSource$$Parcelable> CREATOR = new android.os.Parcelable.Creator<de.galvovio.core.network.model.stream.StreamItemMarketingSource$$Parcelable>() {
        @Override
        public de.galvovio.core.network.model.stream.StreamItemMarketingSource$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new de.galvovio.core.network.model.stream.StreamItemMarketingSource$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public de.galvovio.core.network.model.stream.StreamItemMarketingSource$$Parcelable[] newArray(int size) {
            return new de.galvovio.core.network.model.stream.StreamItemMarketingSource$$Parcelable[size];
        }
    };

    /**
     * A key already present returns the stored instance. A key that is still only reserved means
     * its instance is mid-construction, so read throws rather than return it.
     */
    public static de.galvovio.core.network.model.stream.StreamItemMarketingSource read(android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.galvovio.core.network.model.stream.StreamItemMarketingSource) identityMap.get(identity);
        }
        // The empty instance is held under a reservation while fields are read, in write's order.
        // It is then stored under the parcel's key for later references.
        int reservation = identityMap.reserve();
        de.galvovio.core.network.model.stream.StreamItemMarketingSource source;
        source = new de.galvovio.core.network.model.stream.StreamItemMarketingSource();
        identityMap.put(reservation, source);
        source.imageWidth = parcel.readInt();
        source.imageUrl = parcel.readString();
        source.name = parcel.readString();
        source.url = parcel.readString();
        source.imageHeight = parcel.readInt();
        source.comment = parcel.readString();
        source.id = parcel.readString();
        identityMap.put(identity, source);
        return source;
    }
}
