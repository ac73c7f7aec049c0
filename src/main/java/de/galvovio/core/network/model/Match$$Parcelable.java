/*
 * Flattens a Match and everything it references into an Android Parcel and rebuilds it, in a fixed
 * field order that read follows exactly. Nested teams, tournament, division, site, round, season
 * and group are delegated to their own wrappers with the same IdentityCollection, so an object
 * shared across the graph is written once and later only by key. Nullable values get explicit
 * markers: -1 for a null list or video id, a null string for a null enum. writeToParcel and the
 * CREATOR each start a fresh collection for one pass.
 */
package de.galvovio.core.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Match$$Parcelable
    implements Parcelable, ParcelWrapper<Match>
{

    private Match match;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(match, parcel, flags, new IdentityCollection());
    }

    public static void write(Match match, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this match is new to the pass; a match already written is emitted as its key
        // alone.
        int identity = identityCollection .getKey(match);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityCollection .put(match));
            // A null list is written as -1; otherwise the size comes first and each team follows
            // through its own wrapper, which may write just a key for a team already seen.
            if (match .teams == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(match .teams.size());
                for (MatchTeam team: match .teams) {
                    MatchTeam$$Parcelable.write(team, parcel, flags, identityCollection);
                }
            }
            // The nullable Long uses a marker int: for a video id of 42 the parcel gets 1 then the
            // long 42, and for null only -1 with no long after it.
            if (match .videoId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeLong(match .videoId);
            }
            Tournament$$Parcelable.write(match .tournament, parcel, flags, identityCollection);
            Division$$Parcelable.write(match .division, parcel, flags, identityCollection);
            // Enums travel by constant name, with null written as a null string.
            parcel .writeString((match .timeQuality == null)?null:match .timeQuality.name());
            Site$$Parcelable.write(match .site, parcel, flags, identityCollection);
            // startDateTime is written with Java serialization, which Joda DateTime supports.
            parcel .writeSerializable(match .startDateTime);
            Round$$Parcelable.write(match .round, parcel, flags, identityCollection);
            parcel .writeString((match .eventStatus == null)?null:match .eventStatus.name());
            Season$$Parcelable.write(match .season, parcel, flags, identityCollection);
            parcel .writeInt(match .id);
            parcel .writeInt(match .roundId);
            // The boolean is stored as 1 or 0.
            parcel .writeInt(match .live?1 :0);
            Group$$Parcelable.write(match .group, parcel, flags, identityCollection);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Match getParcel() {
        return match;
    }

    public Match$$Parcelable(Match match) {
        this.match = match;
    }

    public static final Parcelable.Creator<Match$$Parcelable> CREATOR = new Parcelable.Creator<Match$$Parcelable>() {


        @Override
        public Match$$Parcelable createFromParcel(Parcel parcel) {
            return new Match$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Match$$Parcelable[] newArray(int size) {
            return new Match$$Parcelable[size] ;
        }
    }
    ;

    public static Match read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel .readInt();
        if (identityCollection .containsKey(identity)) {
            if (identityCollection .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Match) identityCollection .get(identity));
        }
        // Reserve an id first so that instance loops can be detected while reading
        int nextId = identityCollection .reserve();
        Match match = new Match();
        identityCollection .put(nextId, match);
        int teamCount = parcel .readInt();
        ArrayList<MatchTeam> teams = null;
        // A negative count restores null, keeping a null list distinct from an empty one.
        if (teamCount < 0) {
            teams = null;
        } else {
            teams = new java.util.ArrayList<MatchTeam>(teamCount);
            for (int i = 0; (i < teamCount); i ++) {
                teams .add(MatchTeam$$Parcelable.read(parcel, identityCollection));
            }
        }
        match .teams = teams;
        // The marker int is read first, and readLong runs only when the marker was not negative,
        // matching the layout write produced.
        match .videoId = ((parcel .readInt() < 0)?null:parcel .readLong());
        match .tournament = Tournament$$Parcelable.read(parcel, identityCollection);
        match .division = Division$$Parcelable.read(parcel, identityCollection);
        String timeQualityName = parcel .readString();
        // Enum.valueOf throws IllegalArgumentException for a name that is not a TimeQuality
        // constant.
        match .timeQuality = ((timeQualityName == null)?null:Enum.valueOf(Match.TimeQuality.class, timeQualityName));
        match .site = Site$$Parcelable.read(parcel, identityCollection);
        // The cast relies on write having stored a DateTime or null at this position.
        match .startDateTime = ((DateTime) parcel .readSerializable());
        match .round = Round$$Parcelable.read(parcel, identityCollection);
        String eventStatusName = parcel .readString();
        match .eventStatus = ((eventStatusName == null)?null:Enum.valueOf(Match.EventStatus.class, eventStatusName));
        match .season = Season$$Parcelable.read(parcel, identityCollection);
        match .id = parcel .readInt();
        match .roundId = parcel .readInt();
        // Only 1 maps to true.
        match .live = (parcel .readInt() == 1);
        match .group = Group$$Parcelable.read(parcel, identityCollection);
        // The identity read at the start is bound to the finished match so later back-references
        // in this parcel return this instance.
        identityCollection .put(identity, match);
        return match;
    }

}
