/*
 * Holds one team's match statistics, filled by Gson from the JSON keys named in @SerializedName.
 * The @Parcel tag lets the StatsTeam…$$Parcelable wrappers in this package copy it into and out of
 * an Android Parcel. A StatsTeam has an id, an alignment and a StatsTeamStats, which groups
 * offensive, foul, general and defensive figures plus a score. Every value is boxed and stays null
 * when absent. The get…Stats shortcuts return null instead of throwing when the stats node or the
 * group is missing.
 */
package de.galvovio.core.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class StatsTeam {

    /**
     * Fields are package-private because the parcel readers assign them directly, as in
     * statsTeam.stats = …. Making them private would stop those assignments from compiling.
     */
    @SerializedName("stats")
    StatsTeamStats stats;

    @SerializedName("id")
    Integer id;

    public MatchTeam.Alignment getAlignment() {
        return alignment;
    }

    /**
     * Stored as MatchTeam.Alignment. The parcel wrapper sends it by constant name and restores it
     * with Enum.valueOf.
     */
    @SerializedName("alignment")
    MatchTeam.Alignment alignment;

    @Nullable
    public StatsTeamStatsDefensive getDefensiveStats() {
        // Returns the defensive group that stats holds, not a copy. Returns null when stats itself
        // is null, so callers need no separate check.
        return stats != null && stats.getDefensive() != null ? stats.getDefensive() : null;
    }

    @Nullable
    public StatsTeamStatsFoul getFoulStats() {
        return stats != null && stats.getFoul() != null ? stats.getFoul() : null;
    }

    @Nullable
    public StatsTeamStatsGeneral getGeneralStats() {
        // Same null-safe pattern as the other shortcuts. A team parsed without a stats key yields
        // null here rather than an exception.
        return stats != null && stats.getGeneral() != null ? stats.getGeneral() : null;
    }

    public Integer getId() {
        return id;
    }

    @Nullable
    public StatsTeamStatsOffensive getOffensiveStats() {
        return stats != null && stats.getOffensive() != null ? stats.getOffensive() : null;
    }

    public StatsTeamStats getStats() {
        return stats;
    }

    /**
     * Each nested stats class is built by the parcel readers with new and no arguments. A
     * constructor with parameters would need a no-argument one kept alongside it.
     */
    @Parcel
    public static class StatsTeamStats {

        @SerializedName("defensive")
        StatsTeamStatsDefensive defensive;

        public StatsTeamStatsDefensive getDefensive() {
            return defensive;
        }

        @SerializedName("foul")
        StatsTeamStatsFoul foul;

        public StatsTeamStatsFoul getFoul() {
            return foul;
        }

        @SerializedName("general")
        StatsTeamStatsGeneral general;

        public StatsTeamStatsGeneral getGeneral() {
            return general;
        }

        @SerializedName("offensive")
        StatsTeamStatsOffensive offensive;

        public StatsTeamStatsOffensive getOffensive() {
            return offensive;
        }

        /**
         * Integer score; write sends it as a marker int followed by its value.
         */
        @SerializedName("score")
        Integer score;

        public Integer getScore() {
            return score;
        }
    }

    /**
     * Foul counts are Integers, whereas the other groups use Double even for counts. The parcel
     * writer sends them with writeInt to match.
     */
    @Parcel
    public static class StatsTeamStatsFoul {

        @SerializedName("fouls_committed")
        Integer foulsCommitted;

        @SerializedName("handballs")
        Integer handBalls;

        /**
         * Declaration order does not affect the parcel layout. The wrapper writes yellowRedCards
         * before yellowCards and redCards.
         */
        @SerializedName("red_cards")
        Integer redCards;

        @SerializedName("yellow_cards")
        Integer yellowCards;

        @SerializedName("yellow_red_cards")
        Integer yellowRedCards;

        public Integer getFoulsCommitted() {
            return foulsCommitted;
        }

        public Integer getHandBalls() {
            return handBalls;
        }

        public Integer getRedCards() {
            return redCards;
        }

        public Integer getYellowCards() {
            return yellowCards;
        }

        public Integer getYellowRedCards() {
            return yellowRedCards;
        }
    }

    /**
     * Percentages and counts alike are Doubles, so Gson accepts both integral and fractional JSON
     * numbers here.
     */
    @Parcel
    public static class StatsTeamStatsGeneral {

        @SerializedName("accurate_passes_in_percentage")
        Double passAccuracyPercentage;

        public Double getPassAccuracyPercentage() {
            return passAccuracyPercentage;
        }

        @SerializedName("accurate_passes_fwd_zone_in_percentage")
        Double passAccuracyPercentageFwdZone;

        public Double getPassAccuracyPercentageFwdZone() {
            return passAccuracyPercentageFwdZone;
        }

        @SerializedName("possession")
        Double possessionPercentage;

        public Double getPossessionPercentage() {
            return possessionPercentage;
        }

        @SerializedName("accurate_passes_back_zone_in_percentage")
        Double passAccuracyPercentageBackZone;

        public Double getPassAccuracyPercentageBackZone() {
            return passAccuracyPercentageBackZone;
        }

        @SerializedName("duels_won")
        Double duelsWon;

        public Double getDuelsWon() {
            return duelsWon;
        }

        @SerializedName("passes")
        Double passes;

        public Double getPasses() {
            return passes;
        }

        @SerializedName("duels_won_in_percentage")
        Double duelsWonPercentage;

        public Double getDuelsWonPercentage() {
            return duelsWonPercentage;
        }

        /**
         * This key is camelCase, unlike the snake_case keys around it, so the JSON has to carry
         * exactly ballsTouched for the field to fill.
         */
        @SerializedName("ballsTouched")
        Double ballsTouched;

        public Double getBallsTouched() {
            return ballsTouched;
        }
    }

    /**
     * Seven nullable Doubles, all null unless the matching JSON keys are present.
     */
    @Parcel
    public static class StatsTeamStatsOffensive {

        @SerializedName("woodwork_hits")
        Double woodworkHits;

        @SerializedName("shots_on_goal")
        Double shotsOnGoal;

        @SerializedName("corner_kicks")
        Double cornerKicks;

        @SerializedName("shots")
        Double shots;

        @SerializedName("crosses")
        Double crosses;

        @SerializedName("offsides")
        Double offsides;

        /**
         * The field keeps its underscore name, and the parcel writer reads it through
         * getShots_header.
         */
        @SerializedName("shots_header")
        Double shots_header;

        public Double getWoodworkHits() {
            return woodworkHits;
        }

        public Double getShotsOnGoal() {
            return shotsOnGoal;
        }

        public Double getCornerKicks() {
            return cornerKicks;
        }

        public Double getShots() {
            return shots;
        }

        public Double getCrosses() {
            return crosses;
        }

        public Double getOffsides() {
            return offsides;
        }

        public Double getShots_header() {
            return shots_header;
        }

    }

    /**
     * Three nullable Doubles. They are parcelled last within a StatsTeamStats node.
     */
    @Parcel
    public static class StatsTeamStatsDefensive {

        @SerializedName("saves")
        Double saves;

        public Double getSaves() {
            return saves;
        }

        @SerializedName("ball_recovery")
        Double ballRecovery;

        public Double getBallRecovery() {
            return ballRecovery;
        }

        /**
         * opponentWoodworkHits is filled from opponent_woodwork_hits, a different key from the
         * offensive woodwork_hits.
         */
        @SerializedName("opponent_woodwork_hits")
        Double opponentWoodworkHits;

        public Double getOpponentWoodworkHits() {
            return opponentWoodworkHits;
        }

    }

}
