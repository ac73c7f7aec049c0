/*
 * Serialises a StatsTeamStats node, which holds four nested stat groups and a nullable score. It
 * chains to the parcel wrappers of those groups and passes them one shared IdentityCollection. The
 * static write and read are called from StatsTeam$$Parcelable and also from this class's own
 * writeToParcel and CREATOR. Both walk the fields in the same fixed order: offensive, foul, score,
 * general, defensive. If that order changes on one side only, read consumes another field's bytes
 * and every later value is misread.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StatsTeam$StatsTeamStats$$Parcelable
        implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.StatsTeam.StatsTeamStats> {

    private de.galvovio.core.network.model.StatsTeam.StatsTeamStats statsTeamStats$$0;


    /**
     * Android finds this static CREATOR to unparcel the wrapper. Each createFromParcel rebuilds a
     * standalone StatsTeamStats tree with its own identity map.
     */
    public static final Parcelable.Creator<StatsTeam$StatsTeamStats$$Parcelable> CREATOR = new Parcelable.Creator<StatsTeam$StatsTeamStats$$Parcelable>() {
        @Override
        public StatsTeam$StatsTeamStats$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new StatsTeam$StatsTeamStats$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public StatsTeam$StatsTeamStats$$Parcelable[] newArray(int size) {
            return new StatsTeam$StatsTeamStats$$Parcelable[size];
        }
    };

    /**
     * Keeps the given reference as-is; getParcel returns it unchanged.
     */
    public StatsTeam$StatsTeamStats$$Parcelable(de.galvovio.core.network.model.StatsTeam.StatsTeamStats statsTeamStats$$0) {
        this.statsTeamStats$$0 = statsTeamStats$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // flags are passed through unchanged to every nested group write, and one
        // IdentityCollection spans the whole subtree.
        write(this.statsTeamStats$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(de.galvovio.core.network.model.StatsTeam.StatsTeamStats statsTeamStats$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$2) {
        int identity$$3 = identityMap$$2.getKey(statsTeamStats$$1);
        if (identity$$3 != -1) {
            parcel$$3.writeInt(identity$$3);
        } else {
            // put records this instance and returns the key written here. The reader takes that
            // same int as its lookup key.
            parcel$$3.writeInt(identityMap$$2.put(statsTeamStats$$1));
            StatsTeam$StatsTeamStatsOffensive$$Parcelable.write(statsTeamStats$$1.getOffensive(), parcel$$3, flags, identityMap$$2);
            StatsTeam$StatsTeamStatsFoul$$Parcelable.write(statsTeamStats$$1.getFoul(), parcel$$3, flags, identityMap$$2);
            // score uses the -1, or 1-plus-value, marker scheme. A score of 2 is written as 1, 2;
            // a missing score is written as -1 alone.
            if (statsTeamStats$$1.getScore() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(statsTeamStats$$1.getScore().intValue());
            }
            // general and defensive come after score on the wire, so read must take them in that
            // same position.
            StatsTeam$StatsTeamStatsGeneral$$Parcelable.write(statsTeamStats$$1.getGeneral(), parcel$$3, flags, identityMap$$2);
            StatsTeam$StatsTeamStatsDefensive$$Parcelable.write(statsTeamStats$$1.getDefensive(), parcel$$3, flags, identityMap$$2);
        }
    }

    @Override
    public de.galvovio.core.network.model.StatsTeam.StatsTeamStats getParcel() {
        return this.statsTeamStats$$0;
    }

    public static de.galvovio.core.network.model.StatsTeam.StatsTeamStats read(Parcel parcel$$4, IdentityCollection identityMap$$5) {
        int id$$6 = parcel$$4.readInt();
        // A known key means this node was already rebuilt earlier in the same parcel. No field
        // bytes follow it, and the cached instance is returned.
        if (identityMap$$5.containsKey(id$$6)) {
            if (identityMap$$5.isReserved(id$$6)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.galvovio.core.network.model.StatsTeam.StatsTeamStats) identityMap$$5.get(id$$6);
        }
        int id$$7 = identityMap$$5.reserve();
        // Relies on StatsTeamStats having a no-argument constructor. The fields are then filled by
        // direct assignment rather than through setters.
        de.galvovio.core.network.model.StatsTeam.StatsTeamStats statsTeamStats$$8 = new de.galvovio.core.network.model.StatsTeam.StatsTeamStats();
        identityMap$$5.put(id$$7, statsTeamStats$$8);
        statsTeamStats$$8.offensive = StatsTeam$StatsTeamStatsOffensive$$Parcelable.read(parcel$$4, identityMap$$5);
        statsTeamStats$$8.foul = StatsTeam$StatsTeamStatsFoul$$Parcelable.read(parcel$$4, identityMap$$5);
        // The marker is read first; a negative marker leaves score null and skips the second
        // readInt.
        statsTeamStats$$8.score = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
        statsTeamStats$$8.general = StatsTeam$StatsTeamStatsGeneral$$Parcelable.read(parcel$$4, identityMap$$5);
        statsTeamStats$$8.defensive = StatsTeam$StatsTeamStatsDefensive$$Parcelable.read(parcel$$4, identityMap$$5);
        // The object is re-stored under the parcel's own key, so later references in this read
        // that carry that key find it.
        identityMap$$5.put(id$$6, statsTeamStats$$8);
        return statsTeamStats$$8;
    }
}
