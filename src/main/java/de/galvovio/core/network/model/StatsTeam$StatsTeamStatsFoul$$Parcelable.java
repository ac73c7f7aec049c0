/*
 * Carries a team's five foul counts, each a nullable Integer, across an Android Parcel. The static
 * write emits an identity key and then the counts. StatsTeam$StatsTeamStats$$Parcelable calls it
 * as the second group of a stats node, and the local writeToParcel calls it with a fresh
 * IdentityCollection. read mirrors write step by step. The wire order is foulsCommitted,
 * handBalls, yellowRedCards, yellowCards, redCards. That order is set here, not by the field
 * declarations in StatsTeamStatsFoul.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StatsTeam$StatsTeamStatsFoul$$Parcelable
        implements Parcelable, ParcelWrapper<de.galvovio.core.network.model.StatsTeam.StatsTeamStatsFoul> {

    private de.galvovio.core.network.model.StatsTeam.StatsTeamStatsFoul statsTeamStatsFoul$$0;


    public static final Parcelable.Creator<StatsTeam$StatsTeamStatsFoul$$Parcelable> CREATOR = new Parcelable.Creator<StatsTeam$StatsTeamStatsFoul$$Parcelable>() {
        @Override
        public StatsTeam$StatsTeamStatsFoul$$Parcelable createFromParcel(Parcel parcel$$2) {
            // createFromParcel wraps whatever read returns, including an instance fetched from the
            // identity map.
            return new StatsTeam$StatsTeamStatsFoul$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public StatsTeam$StatsTeamStatsFoul$$Parcelable[] newArray(int size) {
            // Returns an array of null slots of the requested size.
            return new StatsTeam$StatsTeamStatsFoul$$Parcelable[size];
        }
    };

    public StatsTeam$StatsTeamStatsFoul$$Parcelable(de.galvovio.core.network.model.StatsTeam.StatsTeamStatsFoul statsTeamStatsFoul$$0) {
        // The wrapped reference is stored as given; getParcel returns it.
        this.statsTeamStatsFoul$$0 = statsTeamStatsFoul$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // Starts a fresh identity map, so deduplication covers this single write only.
        write(this.statsTeamStatsFoul$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(de.galvovio.core.network.model.StatsTeam.StatsTeamStatsFoul statsTeamStatsFoul$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$2) {
        // A previously written instance produces only its stored key; the counts are not repeated.
        int identity$$3 = identityMap$$2.getKey(statsTeamStatsFoul$$1);
        if (identity$$3 != -1) {
            parcel$$3.writeInt(identity$$3);
        } else {
            parcel$$3.writeInt(identityMap$$2.put(statsTeamStatsFoul$$1));
            // foulsCommitted of 12 is written as 1, 12. A missing count is written as -1, and no
            // value follows it.
            if (statsTeamStatsFoul$$1.getFoulsCommitted() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(statsTeamStatsFoul$$1.getFoulsCommitted().intValue());
            }
            if (statsTeamStatsFoul$$1.getHandBalls() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(statsTeamStatsFoul$$1.getHandBalls().intValue());
            }
            // yellowRedCards is written before yellowCards and redCards, unlike their declaration
            // order in the model. read uses this same order.
            if (statsTeamStatsFoul$$1.getYellowRedCards() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(statsTeamStatsFoul$$1.getYellowRedCards().intValue());
            }
            if (statsTeamStatsFoul$$1.getYellowCards() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(statsTeamStatsFoul$$1.getYellowCards().intValue());
            }
            // redCards closes the group; the parent writes general next, right after score.
            if (statsTeamStatsFoul$$1.getRedCards() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(statsTeamStatsFoul$$1.getRedCards().intValue());
            }
        }
    }

    @Override
    public de.galvovio.core.network.model.StatsTeam.StatsTeamStatsFoul getParcel() {
        return this.statsTeamStatsFoul$$0;
    }

    public static de.galvovio.core.network.model.StatsTeam.StatsTeamStatsFoul read(Parcel parcel$$4, IdentityCollection identityMap$$5) {
        int id$$6 = parcel$$4.readInt();
        // A key already in the map means the counts for this instance are not in the parcel at
        // this point.
        if (identityMap$$5.containsKey(id$$6)) {
            if (identityMap$$5.isReserved(id$$6)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.galvovio.core.network.model.StatsTeam.StatsTeamStatsFoul) identityMap$$5.get(id$$6);
        }
        int id$$7 = identityMap$$5.reserve();
        // Relies on the no-argument constructor of StatsTeamStatsFoul before the fields are
        // assigned directly.
        de.galvovio.core.network.model.StatsTeam.StatsTeamStatsFoul statsTeamStatsFoul$$8 = new de.galvovio.core.network.model.StatsTeam.StatsTeamStatsFoul();
        identityMap$$5.put(id$$7, statsTeamStatsFoul$$8);
        // Each line reads a marker int and, only when it is non-negative, a second int that
        // auto-boxes into the Integer field.
        statsTeamStatsFoul$$8.foulsCommitted = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
        statsTeamStatsFoul$$8.handBalls = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
        // Must stay third, matching the position write gives yellowRedCards.
        statsTeamStatsFoul$$8.yellowRedCards = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
        statsTeamStatsFoul$$8.yellowCards = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
        statsTeamStatsFoul$$8.redCards = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
        // Storing under the parcel key lets later back-references in this read resolve to this
        // instance.
        identityMap$$5.put(id$$6, statsTeamStatsFoul$$8);
        return statsTeamStatsFoul$$8;
    }
}
