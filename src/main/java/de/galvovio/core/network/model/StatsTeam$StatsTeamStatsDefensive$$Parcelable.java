/*
 * Writes and reads the three defensive figures of a team, each a nullable Double, to and from an
 * Android Parcel. It is reached directly through writeToParcel and CREATOR. It is also called from
 * StatsTeam$StatsTeamStats$$Parcelable, with a shared IdentityCollection, as the last group of a
 * stats node. For a new instance, the layout is an identity key followed by saves, ballRecovery
 * and opponentWoodworkHits in that order. Each of the three is an int marker plus a double when
 * the value is present.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StatsTeam$StatsTeamStatsDefensive$$Parcelable
        implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.StatsTeam.StatsTeamStatsDefensive> {

    private de.galvovio.core.network.model.StatsTeam.StatsTeamStatsDefensive statsTeamStatsDefensive$$0;


    public static final Parcelable.Creator<StatsTeam$StatsTeamStatsDefensive$$Parcelable> CREATOR = new Parcelable.Creator<StatsTeam$StatsTeamStatsDefensive$$Parcelable>() {
        @Override
        public StatsTeam$StatsTeamStatsDefensive$$Parcelable createFromParcel(Parcel parcel$$2) {
            // The fresh IdentityCollection means keys from any other parcel read never match here.
            return new StatsTeam$StatsTeamStatsDefensive$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public StatsTeam$StatsTeamStatsDefensive$$Parcelable[] newArray(int size) {
            // Only allocates the array; every slot stays null until the caller fills it.
            return new StatsTeam$StatsTeamStatsDefensive$$Parcelable[size];
        }
    };

    public StatsTeam$StatsTeamStatsDefensive$$Parcelable(de.galvovio.core.network.model.StatsTeam.StatsTeamStatsDefensive statsTeamStatsDefensive$$0) {
        this.statsTeamStatsDefensive$$0 = statsTeamStatsDefensive$$0;
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // A new identity map per call means deduplication covers only this one write.
        write(this.statsTeamStatsDefensive$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(de.galvovio.core.network.model.StatsTeam.StatsTeamStatsDefensive statsTeamStatsDefensive$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$2) {
        // -1 signals an instance not yet sent in this pass. Any other value is the key it got
        // earlier, and only that key is written.
        int identity$$3 = identityMap$$2.getKey(statsTeamStatsDefensive$$1);
        if (identity$$3 != -1) {
            parcel$$3.writeInt(identity$$3);
        } else {
            parcel$$3.writeInt(identityMap$$2.put(statsTeamStatsDefensive$$1));
            // A saves value of 4.0 goes out as 1 then 4.0; null goes out as -1 with no double
            // after it. This is why the reader must test the marker before it calls readDouble.
            if (statsTeamStatsDefensive$$1.getSaves() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsDefensive$$1.getSaves().doubleValue());
            }
            if (statsTeamStatsDefensive$$1.getBallRecovery() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsDefensive$$1.getBallRecovery().doubleValue());
            }
            // opponentWoodworkHits is the last value of this group, and read expects it in that
            // final slot.
            if (statsTeamStatsDefensive$$1.getOpponentWoodworkHits() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsDefensive$$1.getOpponentWoodworkHits().doubleValue());
            }
        }
    }

    @Override
    public de.galvovio.core.network.model.StatsTeam.StatsTeamStatsDefensive getParcel() {
        return this.statsTeamStatsDefensive$$0;
    }

    public static de.galvovio.core.network.model.StatsTeam.StatsTeamStatsDefensive read(Parcel parcel$$4, IdentityCollection identityMap$$5) {
        int id$$6 = parcel$$4.readInt();
        // Seeing an existing key means the defensive block was written earlier as a
        // back-reference, so the shared instance is returned without reading further.
        if (identityMap$$5.containsKey(id$$6)) {
            if (identityMap$$5.isReserved(id$$6)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.galvovio.core.network.model.StatsTeam.StatsTeamStatsDefensive) identityMap$$5.get(id$$6);
        }
        int id$$7 = identityMap$$5.reserve();
        de.galvovio.core.network.model.StatsTeam.StatsTeamStatsDefensive statsTeamStatsDefensive$$8 = new de.galvovio.core.network.model.StatsTeam.StatsTeamStatsDefensive();
        identityMap$$5.put(id$$7, statsTeamStatsDefensive$$8);
        // A marker below zero means null; otherwise the following readDouble takes the value.
        // Reading the double unconditionally would shift every later field, including those of the
        // groups that follow in the parent.
        statsTeamStatsDefensive$$8.saves = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        statsTeamStatsDefensive$$8.ballRecovery = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        statsTeamStatsDefensive$$8.opponentWoodworkHits = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        // The object is stored under the key from the parcel so that repeat references in the same
        // read resolve to it.
        identityMap$$5.put(id$$6, statsTeamStatsDefensive$$8);
        return statsTeamStatsDefensive$$8;
    }
}
