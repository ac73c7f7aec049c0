/*
 * Moves the general team figures across an Android Parcel. These are passing accuracy overall and
 * by zone, possession, duels and touches, eight nullable Doubles in all. write emits an identity
 * key and then each figure as an int marker, followed by the double when it is present. read
 * consumes the same sequence in the same order. StatsTeam$StatsTeamStats$$Parcelable invokes both
 * with a shared IdentityCollection for the third group of a stats node. writeToParcel and CREATOR
 * do the same with a fresh collection when this group is parcelled on its own.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StatsTeam$StatsTeamStatsGeneral$$Parcelable
        implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.StatsTeam.StatsTeamStatsGeneral> {

    /**
     * The model instance carried by this wrapper; it is not copied on wrap or on getParcel.
     */
    private de.galvovio.core.network.model.StatsTeam.StatsTeamStatsGeneral statsTeamStatsGeneral$$0;


    public static final Parcelable.Creator<StatsTeam$StatsTeamStatsGeneral$$Parcelable> CREATOR = new Parcelable.Creator<StatsTeam$StatsTeamStatsGeneral$$Parcelable>() {
        @Override
        public StatsTeam$StatsTeamStatsGeneral$$Parcelable createFromParcel(Parcel parcel$$2) {
            // The fresh IdentityCollection means a standalone unparcel never shares instances with
            // another read.
            return new StatsTeam$StatsTeamStatsGeneral$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public StatsTeam$StatsTeamStatsGeneral$$Parcelable[] newArray(int size) {
            // Allocation only; the entries start as null.
            return new StatsTeam$StatsTeamStatsGeneral$$Parcelable[size];
        }
    };

    public StatsTeam$StatsTeamStatsGeneral$$Parcelable(de.galvovio.core.network.model.StatsTeam.StatsTeamStatsGeneral statsTeamStatsGeneral$$0) {
        this.statsTeamStatsGeneral$$0 = statsTeamStatsGeneral$$0;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // flags reach the static write untouched; this group writes no nested objects of its own.
        write(this.statsTeamStatsGeneral$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(de.galvovio.core.network.model.StatsTeam.StatsTeamStatsGeneral statsTeamStatsGeneral$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$2) {
        // -1 from getKey marks the first sight of this instance in the current pass. Any other
        // number is its existing key, which is written alone.
        int identity$$3 = identityMap$$2.getKey(statsTeamStatsGeneral$$1);
        if (identity$$3 != -1) {
            parcel$$3.writeInt(identity$$3);
        } else {
            // put records this instance and returns the new key, which is written before the
            // figures and read back as the lookup key.
            parcel$$3.writeInt(identityMap$$2.put(statsTeamStatsGeneral$$1));
            // A percentage of 87.5 goes out as 1 then 87.5, and a null as -1 alone. A full
            // instance therefore takes 4 + 8 × (4 + 8) = 100 bytes, and an all-null one takes 4 +
            // 8 × 4 = 36.
            if (statsTeamStatsGeneral$$1.getPassAccuracyPercentage() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsGeneral$$1.getPassAccuracyPercentage().doubleValue());
            }
            if (statsTeamStatsGeneral$$1.getPassAccuracyPercentageFwdZone() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsGeneral$$1.getPassAccuracyPercentageFwdZone().doubleValue());
            }
            // possessionPercentage sits third, between the forward-zone and back-zone passing
            // figures; read relies on that slot.
            if (statsTeamStatsGeneral$$1.getPossessionPercentage() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsGeneral$$1.getPossessionPercentage().doubleValue());
            }
            if (statsTeamStatsGeneral$$1.getPassAccuracyPercentageBackZone() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsGeneral$$1.getPassAccuracyPercentageBackZone().doubleValue());
            }
            if (statsTeamStatsGeneral$$1.getDuelsWon() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsGeneral$$1.getDuelsWon().doubleValue());
            }
            // passes is sent as a double like the other figures here, so a count such as 412
            // arrives as 412.0.
            if (statsTeamStatsGeneral$$1.getPasses() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsGeneral$$1.getPasses().doubleValue());
            }
            if (statsTeamStatsGeneral$$1.getDuelsWonPercentage() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsGeneral$$1.getDuelsWonPercentage().doubleValue());
            }
            // ballsTouched is the last figure. Any new field must be added at the same position in
            // both write and read.
            if (statsTeamStatsGeneral$$1.getBallsTouched() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeDouble(statsTeamStatsGeneral$$1.getBallsTouched().doubleValue());
            }
        }
    }

    @Override
    public de.galvovio.core.network.model.StatsTeam.StatsTeamStatsGeneral getParcel() {
        return this.statsTeamStatsGeneral$$0;
    }

    public static de.galvovio.core.network.model.StatsTeam.StatsTeamStatsGeneral read(Parcel parcel$$4, IdentityCollection identityMap$$5) {
        int id$$6 = parcel$$4.readInt();
        // When the key is already known, no figure bytes follow at this point, and the instance
        // built earlier is returned.
        if (identityMap$$5.containsKey(id$$6)) {
            if (identityMap$$5.isReserved(id$$6)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.galvovio.core.network.model.StatsTeam.StatsTeamStatsGeneral) identityMap$$5.get(id$$6);
        }
        int id$$7 = identityMap$$5.reserve();
        // The no-argument constructor is required here. The eight fields are then assigned
        // directly, which needs them to be package-accessible.
        de.galvovio.core.network.model.StatsTeam.StatsTeamStatsGeneral statsTeamStatsGeneral$$8 = new de.galvovio.core.network.model.StatsTeam.StatsTeamStatsGeneral();
        identityMap$$5.put(id$$7, statsTeamStatsGeneral$$8);
        // Marker first: a negative value yields null and skips readDouble. Otherwise the double is
        // read and boxed.
        statsTeamStatsGeneral$$8.passAccuracyPercentage = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        statsTeamStatsGeneral$$8.passAccuracyPercentageFwdZone = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        // The third read fills possessionPercentage, matching the write order rather than the
        // field names.
        statsTeamStatsGeneral$$8.possessionPercentage = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        statsTeamStatsGeneral$$8.passAccuracyPercentageBackZone = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        statsTeamStatsGeneral$$8.duelsWon = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        statsTeamStatsGeneral$$8.passes = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        statsTeamStatsGeneral$$8.duelsWonPercentage = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        // Last of the eight reads; after it, the parent read continues with the defensive group.
        statsTeamStatsGeneral$$8.ballsTouched = parcel$$4.readInt() < 0 ? null : parcel$$4.readDouble();
        // The object is stored under the key from the parcel so later references to that key
        // return this instance.
        identityMap$$5.put(id$$6, statsTeamStatsGeneral$$8);
        return statsTeamStatsGeneral$$8;
    }
}
