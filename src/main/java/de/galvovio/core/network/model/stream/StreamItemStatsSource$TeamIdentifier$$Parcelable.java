/*
 * Writes a team identifier, which holds only a nullable club id, into a Parcel and reads it back
 * using Parceler's identity-keyed format. The stats source wrapper calls the static write and read
 * methods once per element of its teams array, passing its shared IdentityCollection, so a
 * repeated identifier is stored once and rebuilt as the same object. writeToParcel and CREATOR
 * start the same methods with a new map for a standalone parcel.
 */
package de.galvovio.core.network.model.stream;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StreamItemStatsSource$TeamIdentifier$$Parcelable implements Parcelable, ParcelWrapper<StreamItemStatsSource.TeamIdentifier> {

    private StreamItemStatsSource.TeamIdentifier teamIdentifier;

    public StreamItemStatsSource$TeamIdentifier$$Parcelable(StreamItemStatsSource.TeamIdentifier identifier) {
        teamIdentifier = identifier;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(teamIdentifier, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only the known key for an identifier already in identityMap, otherwise a new key and
     * then the club id with its null marker.
     */
    public static void write(StreamItemStatsSource.TeamIdentifier identifier, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(identifier);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(identifier));
            // A null clubId is written as -1 alone; club 17 is written as 1 then 17.
            if (identifier.clubId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(identifier.clubId);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StreamItemStatsSource.TeamIdentifier getParcel() {
        return teamIdentifier;
    }

    public static final Parcelable.Creator<StreamItemStatsSource$TeamIdentifier$$Parcelable> CREATOR = new Creator<StreamItemStatsSource$TeamIdentifier$$Parcelable>() {
        @Override
        public StreamItemStatsSource$TeamIdentifier$$Parcelable createFromParcel(Parcel parcel) {
            return new StreamItemStatsSource$TeamIdentifier$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public StreamItemStatsSource$TeamIdentifier$$Parcelable[] newArray(int size) {
            return new StreamItemStatsSource$TeamIdentifier$$Parcelable[size];
        }
    };

    /**
     * Returns the stored instance for a known key, raising an error if that key is only reserved,
     * and otherwise builds a new identifier from the parcel.
     */
    public static StreamItemStatsSource.TeamIdentifier read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (StreamItemStatsSource.TeamIdentifier) identityMap.get(identity);
        }
        int reservedIndex = identityMap.reserve();
        StreamItemStatsSource.TeamIdentifier identifier = new StreamItemStatsSource.TeamIdentifier();
        identityMap.put(reservedIndex, identifier);
        // The marker is read first; only a non-negative marker leads to a second readInt for the
        // club id.
        identifier.clubId = parcel.readInt() < 0 ? null : parcel.readInt();
        identityMap.put(identity, identifier);
        return identifier;
    }
}
