/*
 * Models a tournament standings response for Gson: the "data" object holds season and tournament
 * ids and an array of team entries, each with club, group, counts and nested outcome and rank
 * blocks split into all, home and away. The getters on a team entry return only the "all" block,
 * and null when a block is missing. The model is exposed through the IBackendResponse getData
 * contract.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.network.IBackendResponse;
import de.galvovio.core.util.L;

public class TournamentStandingsResponse implements IBackendResponse<TournamentStandingsResponse.TournamentStandingsModel> {

    /**
     * One outcome block; all values are boxed, so any key missing from the JSON stays null rather
     * than 0.
     */
    public static class TournamentTeamStandingsOutcome {

        @SerializedName("wins")
        Integer wins;

        @SerializedName("ties")
        Integer ties;

        @SerializedName("losses")
        Integer losses;

        @SerializedName("points_scored_for")
        Integer pointsScoredFor;

        @SerializedName("points_scored_against")
        Integer pointsScoredAgainst;

        @SerializedName("points_scored_difference")
        Integer pointsScoredDifference;

        @SerializedName("standing_points")
        Integer standingPoints;

        public Integer getLosses() {
            return losses;
        }

        public Integer getPointsScoredAgainst() {
            return pointsScoredAgainst;
        }

        public Integer getPointsScoredDifference() {
            return pointsScoredDifference;
        }

        public Integer getPointsScoredFor() {
            return pointsScoredFor;
        }

        public Integer getStandingPoints() {
            return standingPoints;
        }

        public Integer getTies() {
            return ties;
        }

        public Integer getWins() {
            return wins;
        }
    }

    /**
     * getOutcome returns only the all block; home and away are parsed but not returned by it.
     */
    public static class TournamentTeamStandingsOutcomes {

        @SerializedName("all")
        TournamentTeamStandingsOutcome all;

        @SerializedName("home")
        TournamentTeamStandingsOutcome home;

        @SerializedName("away")
        TournamentTeamStandingsOutcome away;

    }

    /**
     * A team's rank plus its trend value, both boxed and null when missing from the JSON.
     */
    public static class TournamentTeamStandingsRank {

        @SerializedName("rank")
        Integer rank;

        @SerializedName("trend")
        Integer trend;

        public Integer getRank() {
            return rank;
        }

        public Integer getTrend() {
            return trend;
        }

    }

    /**
     * getRank returns only the all entry of this split.
     */
    public static class TournamentTeamStandingsRanks {

        @SerializedName("all")
        TournamentTeamStandingsRank all;

        @SerializedName("home")
        TournamentTeamStandingsRank home;

        @SerializedName("away")
        TournamentTeamStandingsRank away;

    }

    public class TournamentTeamStandings {

        @SerializedName("id")
        Integer id;

        @SerializedName("name")
        String name;

        @SerializedName("nickname")
        String nickname;

        @SerializedName("matches_played")
        Integer matchesPlayed;

        @SerializedName("club")
        Club club;

        @SerializedName("outcomes")
        TournamentTeamStandingsOutcomes outcomes;

        @SerializedName("ranks")
        TournamentTeamStandingsRanks ranks;

        @SerializedName("group")
        Group group;

        public Club getClub() {
            return club;
        }

        public @Nullable Integer getClubId() {
            if(club == null) {
                L.error(this, "Missing club! " + name);
                return null;
            } else {
                return club.getId();
            }
        }

        public Group getGroup() {
            return group;
        }

        public Integer getMatchesPlayed() {
            return matchesPlayed;
        }

        public String getName() {
            return name;
        }

        /**
         * Null when the outcomes block is missing or has no all entry.
         */
        public @Nullable TournamentTeamStandingsOutcome getOutcome() {
            if(outcomes == null) {
                return null;
            } else {
                return outcomes.all;
            }
        }

        /**
         * Null when the ranks block is missing or has no all entry.
         */
        public @Nullable TournamentTeamStandingsRank getRank() {
            if(ranks == null) {
                return null;
            } else {
                return ranks.all;
            }
        }
    }

    /**
     * teams stays null if the key is absent; getTeams returns it as stored.
     */
    public class TournamentStandingsModel {

        @SerializedName("season_id")
        Integer seasonId;

        @SerializedName("tournament_id")
        Integer tournamentId;

        @SerializedName("teams")
        TournamentTeamStandings[] teams;

        public TournamentTeamStandings[] getTeams() {
            return teams;
        }
    }

    /**
     * Null when the response has no "data" key; getData passes it through unchanged.
     */
    @SerializedName("data")
    @Nullable
    TournamentStandingsModel data;

    @Override
    public @Nullable TournamentStandingsModel getData() {
        return data;
    }
}
