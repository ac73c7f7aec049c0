/*
 * Writes a Group to a Parcel and reads it back, sharing one IdentityCollection so that an instance
 * met twice is written once and afterwards referenced by its identity int. read must consume
 * values in exactly the order that write produces them.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel helper for Group, in the form of the other $$Parcelable helpers: identity first, then
 * id (a -1 marker for null) and name.
 */
public class Group$$Parcelable {

    public static void write(Group value, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A known instance is written as its identity alone, and read returns the earlier object
        // for it.
        int identity = identityMap.getKey(value);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(value));
        if (value.id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(value.id);
        }
        parcel.writeString(value.name);
    }

    public static Group read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        Group value = new Group();
        identityMap.put(reservation, value);
        // The marker is read first, and the second readInt runs only when the marker is not
        // negative. For example, 1, 7 gives id 7 and -1 gives null.
        value.id = parcel.readInt() < 0 ? null : parcel.readInt();
        value.name = parcel.readString();
        identityMap.put(identity, value);
        return value;
    }
}
