/*
 * Wraps a Tournament for passing through an Android Parcel. write and read share a Parceler
 * IdentityCollection, so a tournament written twice in one pass is sent once and restored as one
 * object; writeToParcel and the CREATOR start each top-level pass with a new collection.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Tournament$$Parcelable implements Parcelable, ParcelWrapper<Tournament> {

    private Tournament tournament;

    public Tournament$$Parcelable(Tournament tournament) {
        this.tournament = tournament;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(tournament, parcel, flags, new IdentityCollection());
    }

    /**
     * An unseen tournament (getKey gives -1) gets a new identity followed by its four fields; a
     * repeat writes only its existing identity.
     */
    public static void write(Tournament tournament, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(tournament);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(tournament));
            // Field order is teamId, name, id, type; read must consume them in exactly this order
            // or values land in the wrong fields.
            parcel.writeInt(tournament.teamId);
            parcel.writeString(tournament.name);
            parcel.writeInt(tournament.id);
            parcel.writeInt(tournament.type);
        }
    }

    /**
     * 0 tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Tournament getParcel() {
        return tournament;
    }

    public static final Parcelable.Creator<Tournament$$Parcelable> CREATOR = new Parcelable.Creator<Tournament$$Parcelable>() {
        @Override
        public Tournament$$Parcelable createFromParcel(Parcel parcel) {
            return new Tournament$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Tournament$$Parcelable[] newArray(int len) {
            return new Tournament$$Parcelable[len];
        }
    };

    /**
     * Reads one identity int; a known identity returns the stored instance, while a new one
     * creates the object and reads its fields.
     */
    public static Tournament read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved identity points at an object still being built, which cannot be returned.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Tournament) identityMap.get(identity);
        } else {
            // The object sits under a reserved key while its fields are read and is stored under
            // the parcel's identity only once filled.
            int key = identityMap.reserve();
            Tournament tournament = new Tournament();
            identityMap.put(key, tournament);
            tournament.teamId = parcel.readInt();
            tournament.name = parcel.readString();
            tournament.id = parcel.readInt();
            tournament.type = parcel.readInt();
            identityMap.put(identity, tournament);
            return tournament;
        }
    }

}
