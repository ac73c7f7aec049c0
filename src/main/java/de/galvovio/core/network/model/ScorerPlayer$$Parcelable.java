/*
 * Sends a ScorerPlayer through an Android Parcel and rebuilds it. Its own fields and the fields it
 * inherits are written in a fixed order, and the nested Club is handed to Club$$Parcelable. One
 * IdentityCollection per writeToParcel or createFromParcel call is shared with that nested call,
 * so repeated instances are written once and then referenced by key.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ScorerPlayer$$Parcelable implements Parcelable, ParcelWrapper<ScorerPlayer> {

    private ScorerPlayer scorerPlayer$$0;

    public ScorerPlayer$$Parcelable(ScorerPlayer scorerPlayer$$2) {
        scorerPlayer$$0 = scorerPlayer$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(scorerPlayer$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes a known instance as its key alone. A new one gets a key and then assists, nickname,
     * points, name, club, rank, id and goals, in that order.
     */
    public static void write(ScorerPlayer scorerPlayer$$1, Parcel parcel$$1, int flags$$0,
                             IdentityCollection identity$$0) {
        int identity$$1 = identity$$0.getKey(scorerPlayer$$1);
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            parcel$$1.writeInt(identity$$0.put(scorerPlayer$$1));
            // The int fields are written with no null marker, so they are always present on read.
            parcel$$1.writeInt(scorerPlayer$$1.assists);
            parcel$$1.writeString(scorerPlayer$$1.nickname);
            parcel$$1.writeInt(scorerPlayer$$1.points);
            parcel$$1.writeString(scorerPlayer$$1.name);
            // The club goes through the same identity collection, so a Club shared by several
            // players inside one write pass is serialized once and back-referenced after that.
            Club$$Parcelable.write(scorerPlayer$$1.club, parcel$$1, flags$$0, identity$$0);
            parcel$$1.writeInt(scorerPlayer$$1.rank);
            parcel$$1.writeInt(scorerPlayer$$1.id);
            parcel$$1.writeInt(scorerPlayer$$1.goals);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ScorerPlayer getParcel() {
        return scorerPlayer$$0;
    }

    public static final Creator<ScorerPlayer$$Parcelable> CREATOR = new Creator<ScorerPlayer$$Parcelable>() {
        @Override
        public ScorerPlayer$$Parcelable createFromParcel(Parcel parcel$$1) {
            return new ScorerPlayer$$Parcelable(read(parcel$$1, new IdentityCollection()));
        }

        @Override
        public ScorerPlayer$$Parcelable[] newArray(int size) {
            return new ScorerPlayer$$Parcelable[size];
        }
    };

    /**
     * Returns an earlier instance when the key is already known, and throws if that key is only
     * reserved because its instance is not finished.
     */
    public static ScorerPlayer read(Parcel parcel$$2, IdentityCollection identity$$2) {
        int identity$$3 = parcel$$2.readInt();
        if (identity$$2.containsKey(identity$$3)) {
            if (identity$$2.isReserved(identity$$3)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                        "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ScorerPlayer) identity$$2.get(identity$$3);
        }
        ScorerPlayer scorerPlayer$$3;
        int identity$$4 = identity$$2.reserve();
        // The instance is registered under a reserved key before its fields are filled, which lets
        // the nested Club read share identity$$2.
        scorerPlayer$$3 = new ScorerPlayer();
        identity$$2.put(identity$$4, scorerPlayer$$3);
        // The read order must match write exactly. Strings come back through readString, so a null
        // nickname or name stays null.
        scorerPlayer$$3.assists = parcel$$2.readInt();
        scorerPlayer$$3.nickname = parcel$$2.readString();
        scorerPlayer$$3.points = parcel$$2.readInt();
        scorerPlayer$$3.name = parcel$$2.readString();
        scorerPlayer$$3.club = Club$$Parcelable.read(parcel$$2, identity$$2);
        scorerPlayer$$3.rank = parcel$$2.readInt();
        scorerPlayer$$3.id = parcel$$2.readInt();
        scorerPlayer$$3.goals = parcel$$2.readInt();
        // Maps the parcel's key to the completed player so that later references to it resolve.
        identity$$2.put(identity$$3, scorerPlayer$$3);
        return scorerPlayer$$3;
    }
}
