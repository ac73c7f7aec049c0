package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One season entry from the backend. Primitive ids read as 0 when the JSON omits them, so 0 cannot
 * be told apart from a missing value.
 */
@Parcel
public class CurrentSeason {
    /**
     * The JSON "id" is the season id. CurrentSeasonsResponse matches seasons on tournamentId.
     */
    @SerializedName("id") int seasonId;
    @SerializedName("tournament_id") int tournamentId;
    @SerializedName("name") @Nullable String name;
    @SerializedName("tournament_name") @Nullable String tournamentName;
    @SerializedName("tournament_handle") @Nullable String tournamentHandle;
    @SerializedName("team_id") int teamId;

    /**
     * Represents the season identifier of this tournament season
     *
     * @return the seasonId
     */
    public int getSeasonId() {
        return seasonId;
    }

    /**
     * Represents the tournament identifier
     *
     * @return the tournamentId
     */
    public int getTournamentId() {
        return tournamentId;
    }

    /**
     * Represents the season name
     *
     * @return the name
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Represents the tournament name
     *
     * @return the tournamentName
     */
    @Nullable
    public String getTournamentName() {
        return tournamentName;
    }

    /**
     * Represents the tournament handle
     *
     * @return the tournamentHandle
     */
    @Nullable
    public String getTournamentHandle() {
        return tournamentHandle;
    }

    /**
     * The teamId for the user
     *
     * @return the teamId
     */
    public int getTeamId() {
        return teamId;
    }
}
