/*
 * Converts a GoalGetterPlayer to and from a Parcel: an identity id, the name, the nested Club,
 * then rank, id and goals as ints. The Club goes through its own wrapper with the same
 * IdentityCollection. A club shared by several players in one pass is thus written once and read
 * back as one instance. read takes values in the same order write puts them.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GoalGetterPlayer$$Parcelable implements Parcelable, ParcelWrapper<GoalGetterPlayer> {
    private GoalGetterPlayer goalGetterPlayer$$0;

    public GoalGetterPlayer$$Parcelable(GoalGetterPlayer player) {
        goalGetterPlayer$$0 = player;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(goalGetterPlayer$$0, parcel, i, new IdentityCollection());
    }

    public static void write(GoalGetterPlayer player, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(player);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // A player seen earlier in this pass was written as its id alone above; a new one gets a
        // fresh id here, ahead of its fields.
        parcel.writeInt(identityCollection.put(player));
        parcel.writeString(player.name);
        // The club record sits between name and rank, so read must call Club$$Parcelable.read at
        // the same point.
        Club$$Parcelable.write(player.club, parcel, i, identityCollection);
        parcel.writeInt(player.rank);
        parcel.writeInt(player.id);
        parcel.writeInt(player.goals);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GoalGetterPlayer getParcel() {
        return goalGetterPlayer$$0;
    }

    public static final Parcelable.Creator<GoalGetterPlayer$$Parcelable> CREATOR = new Creator<GoalGetterPlayer$$Parcelable>() {
        @Override
        public GoalGetterPlayer$$Parcelable[] newArray(int size) {
            return new GoalGetterPlayer$$Parcelable[size];
        }

        @Override
        public GoalGetterPlayer$$Parcelable createFromParcel(Parcel parcel) {
            return new GoalGetterPlayer$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    /**
     * A repeated id returns the player already rebuilt, and an id still only reserved aborts with
     * an exception. A new player is registered before its club is read, and stored under the
     * parcel's id once complete.
     */
    public static GoalGetterPlayer read(Parcel parcel, IdentityCollection identityCollection) {
        int readInt = parcel.readInt();
        if (identityCollection.containsKey(readInt)) {
            if (identityCollection.isReserved(readInt)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GoalGetterPlayer) identityCollection.get(readInt);
        }
        int g = identityCollection.reserve();
        GoalGetterPlayer goalGetterPlayer = new GoalGetterPlayer();
        identityCollection.put(g, goalGetterPlayer);
        goalGetterPlayer.name = parcel.readString();
        goalGetterPlayer.club = Club$$Parcelable.read(parcel, identityCollection);
        goalGetterPlayer.rank = parcel.readInt();
        goalGetterPlayer.id = parcel.readInt();
        goalGetterPlayer.goals = parcel.readInt();
        identityCollection.put(readInt, goalGetterPlayer);
        return goalGetterPlayer;
    }
}
