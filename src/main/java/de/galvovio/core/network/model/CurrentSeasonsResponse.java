package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the "data" list. Every lookup treats a null list as having no seasons.
 */
public class CurrentSeasonsResponse {
    @SerializedName("data") @Nullable List<CurrentSeason> seasons;

    /**
     * Returns the first element that fits the given tournamentId, or <code>null</code> if none found
     *
     * @param tournamentId
     * @return the {@link CurrentSeason} or <code>null</code>
     */
    @Nullable
    private CurrentSeason findSeasonByTournamentId(int tournamentId) {
        if (seasons == null) {
            return null;
        }
        for (CurrentSeason season : seasons) {
            if (season.getTournamentId() == tournamentId) {
                return season;
            }
        }
        return null;
    }

    /**
     * Returns the list of {@link CurrentSeason} objects
     *
     * @return the seasons
     */
    @Nullable
    public List<CurrentSeason> getSeasons() {
        return seasons;
    }

    /**
     * Returns the teamId for the default tournament (id 34)
     * Returns null if none found
     *
     * @return the teamId or <code>null</code>
     */
    @Nullable
    public Integer getDefaultTeamId() {
        return getTeamIdForTournament(34);
    }

    /**
     * Returns the teamId for the given tournament identifier
     * Returns null if none found
     *
     * @return the teamId or <code>null</code>
     */
    @Nullable
    public Integer getTeamIdForTournament(int tournamentId) {
        CurrentSeason season = findSeasonByTournamentId(tournamentId);
        if(season != null){
            return season.getTeamId();
        }
        return null;
    }

    /**
     * True if any season has the id. False for a null or empty list.
     */
    public boolean hasTournament(int tournamentId) {
        if (seasons == null) {
            return false;
        }
        for(CurrentSeason season : seasons){
            if(season.tournamentId == tournamentId){
                return true;
            }
        }
        return false;
    }
}
