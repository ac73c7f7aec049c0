/*
 * Writes a Squad to an Android Parcel and rebuilds it, covering its own players list and the
 * fields it inherits: matchesPlayed, ranks, outcomes, club, officials, name, id and group. Nested
 * objects go through their own write and read helpers and share one IdentityCollection, so an
 * object referenced twice is sent once. The only exception is ranks, which is Java-serialized.
 * read must consume fields in exactly the order write produces them.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Squad$$Parcelable implements Parcelable, ParcelWrapper<Squad> {

    private Squad squad$$0;

    public Squad$$Parcelable(Squad squad$$2) {
        squad$$0 = squad$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(squad$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes a known Squad as its key alone. A new one gets a key and then every field in a fixed
     * order.
     */
    public static void write(Squad squad$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identity$$0) {
        int identity$$1 = identity$$0.getKey(squad$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(identity$$0.put(squad$$1));
            List<SquadPlayer> list$$0 = squad$$1.players;
            // A null list is written as -1, and a non-null list as its size followed by each
            // element. For example, three players write 3 and then three SquadPlayer records.
            if (list$$0 == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(list$$0.size());
                for (SquadPlayer squadPlayer$$0 : squad$$1.players) {
                    SquadPlayer$$Parcelable.write(squadPlayer$$0, parcel$$1, flags$$0, identity$$0);
                }
            }
            // A null matchesPlayed is written as -1 alone; otherwise it is written as 1 followed
            // by the value.
            if (squad$$1.matchesPlayed == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(squad$$1.matchesPlayed);
            }
            // Ranks implements Serializable, so it goes through writeSerializable and is not
            // tracked by the identity collection.
            parcel$$1.writeSerializable(squad$$1.ranks);
            // outcomes, club, officials and group go through their own helpers with the shared
            // identity collection, so instances shared across the squad are not written twice.
            Standings$$Parcelable.write(squad$$1.outcomes, parcel$$1, flags$$0, identity$$0);
            Club$$Parcelable.write(squad$$1.club, parcel$$1, flags$$0, identity$$0);
            List<Person> list$$1 = squad$$1.officials;
            if (list$$1 == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(list$$1.size());
                for (Person person$$0 : squad$$1.officials) {
                    Person$$Parcelable.write(person$$0, parcel$$1, flags$$0, identity$$0);
                }
            }
            // name and id are written last, just before group, and read must take them in that
            // same position.
            parcel$$1.writeString(squad$$1.name);
            parcel$$1.writeInt(squad$$1.id);
            Group$$Parcelable.write(squad$$1.group, parcel$$1, flags$$0, identity$$0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Squad getParcel() {
        return squad$$0;
    }

    public static final Creator<Squad$$Parcelable> CREATOR = new Creator<Squad$$Parcelable>() {
        @Override
        public Squad$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new Squad$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public Squad$$Parcelable[] newArray(int size) {
            return new Squad$$Parcelable[size];
        }
    };

    /**
     * Returns the earlier instance for a known key, and throws when that key is only reserved
     * because the Squad is still being built.
     */
    public static Squad read(Parcel parcel$$2, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$2.readInt();
        if (identity$$2.containsKey(identity$$3)) {
            if (identity$$2.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                        "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Squad) identity$$2.get(identity$$3);
        }
        Squad squad$$3;
        // The Squad is registered under a reserved key before its fields are read, so the nested
        // helpers reading through identity$$2 can find it.
        int identity$$4 = identity$$2.reserve();
        squad$$3 = new Squad();
        identity$$2.put(identity$$4, squad$$3);
        int int$$0 = parcel$$2.readInt();
        ArrayList<SquadPlayer> arrayList$$0 = null;
        // A negative size restores a null list, so null and empty lists stay distinct after a
        // round trip.
        if (int$$0 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new ArrayList<SquadPlayer>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                arrayList$$0.add(SquadPlayer$$Parcelable.read(parcel$$2, identity$$2));
            }
        }
        squad$$3.players = arrayList$$0;
        // The marker is read first, and a value is read only when the marker is not negative.
        squad$$3.matchesPlayed = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
        // The object that readSerializable returns is cast back to Ranks, which matches the
        // writeSerializable call in write.
        squad$$3.ranks = (de.galvovio.core.network.model.Ranks) parcel$$2.readSerializable();
        squad$$3.outcomes = Standings$$Parcelable.read(parcel$$2, identity$$2);
        squad$$3.club = Club$$Parcelable.read(parcel$$2, identity$$2);
        int int$$2 = parcel$$2.readInt();
        ArrayList<Person> arrayList$$1 = null;
        if (int$$2 < 0) {
            arrayList$$1 = null;
        } else {
            arrayList$$1 = new ArrayList<Person>(int$$2);
            for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                arrayList$$1.add(Person$$Parcelable.read(parcel$$2, identity$$2));
            }
        }
        squad$$3.officials = arrayList$$1;
        squad$$3.name = parcel$$2.readString();
        squad$$3.id = parcel$$2.readInt();
        squad$$3.group = Group$$Parcelable.read(parcel$$2, identity$$2);
        // Maps the key read from the parcel to the completed Squad so later back-references
        // resolve.
        identity$$2.put(identity$$3, squad$$3);
        return squad$$3;
    }
}
