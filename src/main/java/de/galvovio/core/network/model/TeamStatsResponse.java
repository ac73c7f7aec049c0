/*
 * Unwraps the "data" object of a team stats response into its teams array.
 */
package de.galvovio.core.network.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.util.L;

public class TeamStatsResponse {

    @SerializedName("data")
    TeamStatsResponsePayload payload;

    /**
     * Never returns null: a missing payload or teams array yields an empty array. Any count other
     * than two, e.g. three, logs "Unexpected team count: 3", but the array is still returned
     * unchanged.
     */
    public @NonNull StatsTeam[] getTeams() {
        if(payload != null && payload.teams != null) {
            if(payload.teams.length != 2) {
                L.warn(this, "Unexpected team count: " + payload.teams.length);
            }
            return payload.teams;
        } else {
            L.warn(this, "No payload!");
            return new StatsTeam[0];
        }
    }

    public static class TeamStatsResponsePayload {

        @SerializedName("teams")
        StatsTeam[] teams;

    }

}
