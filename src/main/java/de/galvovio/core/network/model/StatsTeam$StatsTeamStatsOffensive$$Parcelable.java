/*
 * Parcels a team's seven offensive figures, each a nullable Double: woodwork hits, shots on goal,
 * corners, shots, crosses, offsides and headed shots. The static write sends an identity key, then
 * a marker int and an optional double for each figure. read restores them in that exact order.
 * StatsTeam$StatsTeamStats$$Parcelable calls both first for each stats node and passes along its
 * IdentityCollection. writeToParcel and CREATOR start a new collection when the group is parcelled
 * alone.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StatsTeam$StatsTeamStatsOffensive$$Parcelable
        implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.StatsTeam.StatsTeamStatsOffensive> {

    /**
     * The wrapped instance; writeToParcel sends this reference and getParcel returns it.
     */
    private de.galvovio.core.network.model.StatsTeam.StatsTeamStatsOffensive statsTeamStatsOffensive$$0;


    public static final Parcelable.Creator<StatsTeam$StatsTeamStatsOffensive$$Parcelable> CREATOR = new Parcelable.Creator<StatsTeam$StatsTeamStatsOffensive$$Parcelable>() {
        @Override
        public StatsTeam$StatsTeamStatsOffensive$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh identity map per createFromParcel keeps this read separate from any other.
            return new StatsTeam$StatsTeamStatsOffensive$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public StatsTeam$StatsTeamStatsOffensive$$Parcelable[] newArray(int size) {
            // The array is created empty; its slots are null.
            return new StatsTeam$StatsTeamStatsOffensive$$Parcelable[size];
        }
    };

    public StatsTeam$StatsTeamStatsOffensive$$Parcelable(de.galvovio.core.network.model.StatsTeam.StatsTeamStatsOffensive statsTeamStatsOffensive$$0) {
        this.statsTeamStatsOffensive$$0 = statsTeamStatsOffensive$$0;
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // The new IdentityCollection makes this write's deduplication independent of any other
        // write.
        write(this.statsTeamStatsOffensive$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(de.galvovio.core.network.model.StatsTeam.StatsTeamStatsOffensive statsTeamStatsOffensive$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$2) {
        // A result other than -1 means this instance was already sent in the current pass. Only
        // its key is written, and the reader returns the shared object.
        int identity$$3 = identityMap$$2.getKey(statsTeamStatsOffensive$$1);
        if (identity$$3 != -1) {
            parcel$$3.writeInt(identity$$3);
        } else {
            // The key from put is the first int of this group on the wire, and read uses it to
            // index the rebuilt object.
            parcel$$3.writeInt(identityMap$$2.put(statsTeamStatsOffensive$$1));
            // woodworkHits of 2.0 becomes 1, 2.0; null becomes -1 with nothing after it. A full
            // group takes 4 + 7 × 12 = 88 bytes, and an all-null group takes 4 + 7 × 4 = 32.
            if (statsTeamStatsOffensive$$1.getWoodworkHits() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsOffensive$$1.getWoodworkHits().doubleValue());
            }
            if (statsTeamStatsOffensive$$1.getShotsOnGoal() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsOffensive$$1.getShotsOnGoal().doubleValue());
            }
            if (statsTeamStatsOffensive$$1.getCornerKicks() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsOffensive$$1.getCornerKicks().doubleValue());
            }
            // shots follows cornerKicks and precedes crosses. Moving it here without moving it in
            // read would assign each value to its neighbour.
            if (statsTeamStatsOffensive$$1.getShots() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsOffensive$$1.getShots().doubleValue());
            }
            if (statsTeamStatsOffensive$$1.getCrosses() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsOffensive$$1.getCrosses().doubleValue());
            }
            if (statsTeamStatsOffensive$$1.getOffsides() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsOffensive$$1.getOffsides().doubleValue());
            }
            // shots_header is read through getShots_header, the getter named after the field as
            // declared in the model.
            if (statsTeamStatsOffensive$$1.getShots_header() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsOffensive$$1.getShots_header().doubleValue());
            }
        }
    }

    @Override
    public de.galvovio.core.network.model.StatsTeam.StatsTeamStatsOffensive getParcel() {
        return this.statsTeamStatsOffensive$$0;
    }

    public static de.galvovio.core.network.model.StatsTeam.StatsTeamStatsOffensive read(Parcel parcel$$4, IdentityCollection identityMap$$5) {
        int id$$6 = parcel$$4.readInt();
        // An already-known key returns the earlier instance; the parcel holds no figures for it at
        // this point.
        if (identityMap$$5.containsKey(id$$6)) {
            if (identityMap$$5.isReserved(id$$6)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.galvovio.core.network.model.StatsTeam.StatsTeamStatsOffensive) identityMap$$5.get(id$$6);
        }
        int id$$7 = identityMap$$5.reserve();
        // The no-argument constructor of StatsTeamStatsOffensive must exist for this line to build
        // the instance.
        de.galvovio.core.network.model.StatsTeam.StatsTeamStatsOffensive statsTeamStatsOffensive$$8 = new de.galvovio.core.network.model.StatsTeam.StatsTeamStatsOffensive();
        identityMap$$5.put(id$$7, statsTeamStatsOffensive$$8);
        // A negative marker leaves the field null and skips readDouble. A non-negative marker is
        // followed by the double itself.
        statsTeamStatsOffensive$$8.woodworkHits = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        statsTeamStatsOffensive$$8.shotsOnGoal = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        statsTeamStatsOffensive$$8.cornerKicks = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        // Fourth read, matching shots in write; the slot is fixed by position, not by name.
        statsTeamStatsOffensive$$8.shots = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        statsTeamStatsOffensive$$8.crosses = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        statsTeamStatsOffensive$$8.offsides = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        // Final figure of the group; the parent read continues with foul right after this returns.
        statsTeamStatsOffensive$$8.shots_header = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        // Keyed by the parcel's own id so back-references later in this read resolve to this
        // instance.
        identityMap$$5.put(id$$6, statsTeamStatsOffensive$$8);
        return statsTeamStatsOffensive$$8;
    }
}
