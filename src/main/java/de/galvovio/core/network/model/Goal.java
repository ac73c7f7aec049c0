/*
 * Goal event parsed by Gson, with a nullable minute, team id and club id, an optional type and a
 * primitive player id. player carries no SerializedName, so Gson matches it by its field name.
 * setPlayer lets callers attach a MatchPlayer after parsing.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Goal {
    @SerializedName("minutes_elapsed")
    Integer minutesElapsed;

    @SerializedName("team_id")
    Integer teamId;

    @SerializedName("club_id")
    Integer clubId;

    @SerializedName("type")
    @Nullable
    GoalEventType type;

    @SerializedName("player_id")
    int playerId;

    MatchPlayer player;

    public Integer getClubId() {
        return clubId;
    }

    public Integer getMinutesElapsed() {
        return minutesElapsed;
    }

    public MatchPlayer getPlayer() {
        return player;
    }

    public int getPlayerId() {
        return playerId;
    }

    public Integer getTeamId() {
        return teamId;
    }

    @Nullable
    public GoalEventType getType() {
        return type;
    }

    public void setPlayer(MatchPlayer player) {
        this.player = player;
    }

    /**
     * The SerializedName values are the JSON strings, e.g. "penalty" parses to PENALTY_GOAL.
     */
    public enum GoalEventType {
        @SerializedName("regular") REGULAR_GOAL,
        @SerializedName("penalty") PENALTY_GOAL,
        @SerializedName("own-goal") OWN_GOAL,;
    }
}
