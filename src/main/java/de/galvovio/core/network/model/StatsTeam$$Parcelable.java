/*
 * Copies a StatsTeam into an Android Parcel and rebuilds it. The nested stats object is handed to
 * StatsTeam$StatsTeamStats$$Parcelable along with the same IdentityCollection, so an instance that
 * appears more than once in the tree is written only once. writeToParcel and
 * CREATOR.createFromParcel are the entry points. Each starts a fresh IdentityCollection and passes
 * it to the static write or read. Those two must touch the parcel in the same order: identity key,
 * stats subtree, id marker and value, then alignment name.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StatsTeam$$Parcelable
        implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.StatsTeam> {

    /**
     * The model instance this wrapper carries. writeToParcel serialises this reference, and
     * getParcel returns the same reference.
     */
    private de.galvovio.core.network.model.StatsTeam statsTeam$$0;


    public static final Parcelable.Creator<StatsTeam$$Parcelable> CREATOR = new Parcelable.Creator<StatsTeam$$Parcelable>() {
        @Override
        public StatsTeam$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each unparcel starts its own identity map, so instances are never shared with
            // another read.
            return new StatsTeam$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public StatsTeam$$Parcelable[] newArray(int size) {
            return new StatsTeam$$Parcelable[size];
        }
    };

    public StatsTeam$$Parcelable(de.galvovio.core.network.model.StatsTeam statsTeam$$0) {
        this.statsTeam$$0 = statsTeam$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(this.statsTeam$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(de.galvovio.core.network.model.StatsTeam statsTeam$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$2) {
        // getKey yields -1 for an instance not yet written in this pass. For an instance already
        // written, only its earlier key goes out, and read then returns the object it already
        // rebuilt for that key.
        int identity$$3 = identityMap$$2.getKey(statsTeam$$1);
        if (identity$$3 != -1) {
            parcel$$3.writeInt(identity$$3);
        } else {
            parcel$$3.writeInt(identityMap$$2.put(statsTeam$$1));
            StatsTeam$StatsTeamStats$$Parcelable.write(statsTeam$$1.getStats(), parcel$$3, flags, identityMap$$2);
            // A nullable Integer is sent as a marker int, -1 for null or 1 followed by the value.
            // An id of 7 becomes 1, 7; a null id becomes just -1.
            if (statsTeam$$1.getId() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(statsTeam$$1.getId().intValue());
            }
            // The enum travels as its constant name, or as a null string when absent.
            parcel$$3.writeString(statsTeam$$1.getAlignment() == null ? null : statsTeam$$1.getAlignment().name());
        }
    }

    @Override
    public de.galvovio.core.network.model.StatsTeam getParcel() {
        return this.statsTeam$$0;
    }

    public static de.galvovio.core.network.model.StatsTeam read(Parcel parcel$$4, IdentityCollection identityMap$$5) {
        int id$$6 = parcel$$4.readInt();
        if (identityMap$$5.containsKey(id$$6)) {
            if (identityMap$$5.isReserved(id$$6)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.galvovio.core.network.model.StatsTeam) identityMap$$5.get(id$$6);
        }
        // reserve and put register the new object under a key of its own before its children are
        // read. A key that is found but still reserved raises ParcelerRuntimeException instead of
        // being returned.
        int id$$7 = identityMap$$5.reserve();
        de.galvovio.core.network.model.StatsTeam statsTeam$$8 = new de.galvovio.core.network.model.StatsTeam();
        identityMap$$5.put(id$$7, statsTeam$$8);
        statsTeam$$8.stats = StatsTeam$StatsTeamStats$$Parcelable.read(parcel$$4, identityMap$$5);
        // The first readInt is the null marker. The second readInt runs only when the marker is
        // not negative, mirroring the 1-then-value order of write.
        statsTeam$$8.id = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
        String alignment$$0 = parcel$$4.readString();
        // Enum.valueOf throws IllegalArgumentException when the string names no Alignment
        // constant.
        statsTeam$$8.alignment = alignment$$0 == null ? null : (de.galvovio.core.network.model.MatchTeam.Alignment)Enum.valueOf(de.galvovio.core.network.model.MatchTeam.Alignment.class, alignment$$0);
        // Storing the object under the key read from the parcel lets later references with that
        // key resolve to this same instance.
        identityMap$$5.put(id$$6, statsTeam$$8);
        return statsTeam$$8;
    }
}
