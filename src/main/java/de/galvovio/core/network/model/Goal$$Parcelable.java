/*
 * Converts a Goal to and from a Parcel for Parceler. The record holds an identity id, three
 * nullable Integer fields each as a presence flag plus value, the event type by constant name, the
 * player id, and the nested MatchPlayer through its own wrapper. The IdentityCollection is passed
 * on to the MatchPlayer calls. A player shared by several goals in one pass is therefore written
 * once and restored as one instance. Write and read must keep the same field order.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Goal$$Parcelable implements Parcelable, ParcelWrapper<Goal> {
    private Goal goal$$0;

    public Goal$$Parcelable(Goal goal) {
        goal$$0 = goal;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(goal$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Goal goal, Parcel parcel, int i, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(goal);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(goal));
        // A null Integer is written as -1 alone. A value is written as 1 followed by the value,
        // e.g. 23 minutes becomes 1, 23.
        if (goal.minutesElapsed == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(goal.minutesElapsed);
        }
        if (goal.teamId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(goal.teamId);
        }
        if (goal.clubId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(goal.clubId);
        }
        // The type is written as its constant name, e.g. "OWN_GOAL" rather than the JSON string
        // "own-goal"; a null type stays null.
        parcel.writeString(goal.type == null ? null : goal.type.name());
        // playerId is a primitive int, so it is always written, with no presence flag.
        parcel.writeInt(goal.playerId);
        MatchPlayer$$Parcelable.write(goal.player, parcel, i, identityCollection);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Goal getParcel() {
        return goal$$0;
    }

    public static final Parcelable.Creator<Goal$$Parcelable> CREATOR = new Creator<Goal$$Parcelable>() {
        @Override
        public Goal$$Parcelable[] newArray(int size) {
            return new Goal$$Parcelable[size];
        }

        @Override
        public Goal$$Parcelable createFromParcel(Parcel parcel) {
            return new Goal$$Parcelable(read(parcel, new IdentityCollection()));
        }
    };

    /**
     * A repeated id returns the goal already rebuilt in this pass, and an id that is still only
     * reserved aborts with an exception.
     */
    public static Goal read(Parcel parcel, IdentityCollection identityCollection) {
        int readInt = parcel.readInt();
        if (identityCollection.containsKey(readInt)) {
            if (identityCollection.isReserved(readInt)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Goal) identityCollection.get(readInt);
        }
        int g = identityCollection.reserve();
        Goal goal = new Goal();
        identityCollection.put(g, goal);
        // Each ternary reads the flag first and reads the value only when the flag is
        // non-negative. That consumes one int for null and two otherwise, exactly as write
        // produced them.
        goal.minutesElapsed = parcel.readInt() < 0 ? null : parcel.readInt();
        goal.teamId = parcel.readInt() < 0 ? null : parcel.readInt();
        goal.clubId = parcel.readInt() < 0 ? null : parcel.readInt();
        String readString = parcel.readString();
        // Enum.valueOf throws IllegalArgumentException for a name that matches no GoalEventType
        // constant.
        goal.type = readString == null ? null : (Goal.GoalEventType) Enum.valueOf(Goal.GoalEventType.class, readString);
        goal.playerId = parcel.readInt();
        goal.player = MatchPlayer$$Parcelable.read(parcel, identityCollection);
        // Stored under the parcel's id so later references to this goal resolve to this instance.
        identityCollection.put(readInt, goal);
        return goal;
    }
}
