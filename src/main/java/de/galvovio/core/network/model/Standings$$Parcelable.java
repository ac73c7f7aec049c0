/*
 * Wraps a Standings so it can travel through an Android Parcel, using Parceler's
 * IdentityCollection so an instance seen twice in one pass is written once and restored as one
 * shared object. writeToParcel and the CREATOR each start a fresh collection and call the static
 * write or read, which other wrappers can call with their own collection to share identities; the
 * only field, all, is handed on to Standing$$Parcelable.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Standings$$Parcelable implements Parcelable, ParcelWrapper<Standings> {

    private Standings standings;

    public Standings$$Parcelable(Standings standings) {
        this.standings = standings;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(standings, parcel, flags, new IdentityCollection());
    }

    /**
     * getKey returns -1 for an unseen instance; then a new identity is written followed by the
     * fields, otherwise only the earlier identity is written. Example: the same Standings written
     * twice in one pass emits its id and fields, then just the id.
     */
    public static void write(Standings standings, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(standings);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(standings));
            Standing$$Parcelable.write(standings.all, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Standings getParcel() {
        return standings;
    }

    public static final Parcelable.Creator<Standings$$Parcelable> CREATOR = new Parcelable.Creator<Standings$$Parcelable>() {
        @Override
        public Standings$$Parcelable createFromParcel(Parcel parcel) {
            return new Standings$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Standings$$Parcelable[] newArray(int len) {
            return new Standings$$Parcelable[len];
        }
    };

    /**
     * Must mirror write: one identity int, then, for a new identity only, the fields of all in the
     * same order.
     */
    public static Standings read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved entry means the object is still being built higher up the call stack, so
            // it cannot be handed back yet.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Standings) identityMap.get(identity);
        } else {
            // The fresh object is registered under a reserved key before its fields are read, and
            // under the parcel's identity only once it is filled.
            int key = identityMap.reserve();
            Standings standings = new Standings();
            identityMap.put(key, standings);
            standings.all = Standing$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, standings);
            return standings;
        }
    }

}
