/*
 * Enumerates the team statistics that can be shown. Each constant ties a JSON name (which Gson
 * matches through its SerializedName) to a value kind, a function that pulls one whole number out
 * of a StatsTeam, and a string resource for its label. The lambdas forward to the private static
 * helpers below. Each helper first fetches one group of the StatsTeam (general, offensive,
 * defensive or foul) and returns null when that group is absent, so a missing group means "no
 * value" rather than an error. Percentage helpers round a floating value to the nearest integer,
 * while count helpers return the raw value or pass it through Util.toSafeInt.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;

import de.galvovio.core.R;
import de.galvovio.core.network.model.StatsTeam;
import de.galvovio.core.util.Util;

/**
 * Gson maps incoming strings by the SerializedName values, not by the constant names, so corners
 * is read from corner_kicks and possession from posession exactly as spelled there; renaming a
 * constant keeps the JSON mapping, but editing an annotation changes which string maps to it.
 */
public enum TeamStatsType {
    @SerializedName("posession") possession( StatsValueType.percentage, stats -> extractPossession(stats), R.string.h1 ),
    @SerializedName("passes") passes( StatsValueType.numbers, stats -> extractPasses(stats), R.string.g1 ),
    @SerializedName("shots") shots( StatsValueType.numbers, stats -> extractShots(stats), R.string.k1 ),
    @SerializedName("shots_on_goal") shots_on_goal( StatsValueType.numbers, stats -> extractShotsOnGoal(stats), R.string.l1 ),
    @SerializedName("duels_won") duels_won( StatsValueType.numbers, stats -> extractDuelsWon(stats), R.string.Z0 ),
    @SerializedName("duels_won_in_percentage") duels_won_in_percentage( StatsValueType.percentage, stats -> extractDuelsWonPercentage(stats), R.string.a1 ),
    @SerializedName("corner_kicks") corners( StatsValueType.numbers, stats -> extractCornerKicks(stats), R.string.X0 ),
    @SerializedName("crosses") crosses( StatsValueType.numbers, stats -> extractCrosses(stats), R.string.Y0 ),
    @SerializedName("saves") saves( StatsValueType.numbers, stats -> extractSaves(stats), R.string.j1 ),
    @SerializedName("fouls_committed") fouls_committed( StatsValueType.numbers, stats -> extractFoulsCommitted(stats), R.string.b1 ),

    @SerializedName("accurate_passes_in_percentage") accurate_passes_in_percentage( StatsValueType.percentage, stats -> extractPassAccuracy(stats), R.string.d1 ),
    @SerializedName("accurate_passes_back_zone_in_percentage") accurate_passes_back_zone_in_percentage( StatsValueType.percentage, stats -> extractPassAccuracyBackZone(stats), R.string.e1 ),
    @SerializedName("accurate_passes_fwd_zone_in_percentage") accurate_passes_fwd_zone_in_percentage( StatsValueType.percentage, stats -> extractPassAccuracyFwdZone(stats), R.string.f1 ),
    @SerializedName("offsides") offsides( StatsValueType.numbers, stats -> extractOffsides(stats), R.string.c1 ),
    @SerializedName("ball_recovery") ball_recovery( StatsValueType.numbers, stats -> extractBallRecovery(stats), R.string.W0 ),
    @SerializedName("shots_header") shots_header( StatsValueType.numbers, stats -> extractHeaderShots(stats), R.string.m1 ),
    @SerializedName("yellow_cards") yellow_cards( StatsValueType.numbers, stats -> extractYellowCards(stats), R.string.o1 ),
    @SerializedName("red_cards") red_cards( StatsValueType.numbers, stats -> extractRedCards(stats), R.string.i1 ),
    @SerializedName("yellow_red_cards") yellow_red_cards( StatsValueType.numbers, stats -> extractYellowRedCards(stats), R.string.p1 ),
    @SerializedName("woodwork_hits") woodwork_hits( StatsValueType.numbers, stats -> extractWoodworkHits(stats), R.string.n1 );

    /**
     * Says whether the extracted integer is meant as a percentage or a plain count; callers
     * outside the enum read it through getValueType.
     */
    final StatsValueType valueType;

    /**
     *
     * The returned value will be rounded if it is a floating point number (double or float)
     *
     */
    final StatsValueExtractor valueExtractor;

    /**
     * Resource id of the label text, returned by getTextResId; the annotation lets lint flag a
     * non-string resource passed to the constructor.
     */
    @StringRes
    private final int textResId;

    /**
     * Runs once per constant when the enum is initialised; the extractor lambdas it stores are
     * only invoked later, when a caller asks for a value.
     */
    TeamStatsType(final StatsValueType valueType,
                  final StatsValueExtractor valueExtractor,
                  @StringRes final int textResId) {

        this.valueType = valueType;
        this.valueExtractor = valueExtractor;
        this.textResId = textResId;

    }

    /**
     * Functional interface behind each constant's lambda: it takes one StatsTeam and returns the
     * statistic as a boxed Integer, or null when the data is missing; being package-private, it is
     * reachable only from this package through the valueExtractor field.
     */
    interface StatsValueExtractor {
        Integer extract(StatsTeam stats);
    }

    /**
     * The stats argument must be non-null, because getFoulStats is called on it unchecked, and the
     * same holds for every helper below. The count is returned as the foul group reports it, so it
     * can itself be null.
     */
    @Nullable
    private static Integer extractFoulsCommitted(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsFoul foulStats = stats.getFoulStats();

        if (foulStats == null) return null;

        return foulStats.getFoulsCommitted();

    }

    /**
     * Returns null if the general group or its possession value is missing; otherwise Math.round
     * rounds half up, so 52.5 gives 53 and 52.4 gives 52, and the resulting long is cast to int.
     */
    @Nullable
    private static Integer extractPossession(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsGeneral generalStats = stats.getGeneralStats();

        if (generalStats == null || generalStats.getPossessionPercentage() == null) return null;

        return (int) Math.round(generalStats.getPossessionPercentage().doubleValue());

    }

    /**
     * Only the general group is null-checked; the passes value goes to Util.toSafeInt as it
     * stands.
     */
    @Nullable
    private static Integer extractPasses(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsGeneral generalStats = stats.getGeneralStats();

        if (generalStats == null) return null;

        return Util.toSafeInt(generalStats.getPasses());

    }

    /**
     * Same null handling and rounding as extractPossession, applied to overall pass accuracy, so
     * 83.6 becomes 84.
     */
    @Nullable
    private static Integer extractPassAccuracy(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsGeneral generalStats = stats.getGeneralStats();

        if (generalStats == null || generalStats.getPassAccuracyPercentage() == null) return null;

        return (int) Math.round(generalStats.getPassAccuracyPercentage().doubleValue());

    }

    /**
     * Same rounding as extractPossession, applied to pass accuracy in the back zone.
     */
    @Nullable
    private static Integer extractPassAccuracyBackZone(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsGeneral generalStats = stats.getGeneralStats();

        if (generalStats == null || generalStats.getPassAccuracyPercentageBackZone() == null) {
            return null;
        }

        return (int) Math.round(generalStats.getPassAccuracyPercentageBackZone().doubleValue());

    }

    /**
     * Same rounding as extractPossession, applied to pass accuracy in the forward zone.
     */
    @Nullable
    private static Integer extractPassAccuracyFwdZone(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsGeneral generalStats = stats.getGeneralStats();

        if (generalStats == null || generalStats.getPassAccuracyPercentageFwdZone() == null) {
            return null;
        }

        return (int) Math.round(generalStats.getPassAccuracyPercentageFwdZone().doubleValue());

    }

    /**
     * Reads the offensive group and returns null when it is absent; the offsides count goes
     * through Util.toSafeInt.
     */
    @Nullable
    private static Integer extractOffsides(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsOffensive offensiveStats = stats.getOffensiveStats();

        if (offensiveStats == null) return null;

        return Util.toSafeInt(offensiveStats.getOffsides());

    }

    /**
     * Ball recoveries come from the defensive group, not the general one, and are converted with
     * Util.toSafeInt.
     */
    @Nullable
    private static Integer extractBallRecovery(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsDefensive defensiveStats = stats.getDefensiveStats();

        if (defensiveStats == null) return null;

        return Util.toSafeInt(defensiveStats.getBallRecovery());

    }

    /**
     * Header shots are read with getShots_header from the offensive group.
     */
    @Nullable
    private static Integer extractHeaderShots(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsOffensive offensiveStats = stats.getOffensiveStats();

        if (offensiveStats == null) return null;

        return Util.toSafeInt(offensiveStats.getShots_header());

    }

    /**
     * Card counts come from the foul group and, like fouls committed, are returned without
     * conversion.
     */
    @Nullable
    private static Integer extractYellowCards(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsFoul foulStats = stats.getFoulStats();

        if (foulStats == null) return null;

        return foulStats.getYellowCards();

    }

    /**
     * Same pattern as extractYellowCards, for red cards.
     */
    @Nullable
    private static Integer extractRedCards(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsFoul foulStats = stats.getFoulStats();

        if (foulStats == null) return null;

        return foulStats.getRedCards();

    }

    /**
     * Same pattern as extractYellowCards, for yellow-red cards.
     */
    @Nullable
    private static Integer extractYellowRedCards(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsFoul foulStats = stats.getFoulStats();

        if (foulStats == null) return null;

        return foulStats.getYellowRedCards();

    }

    /**
     * Offensive group value, converted with Util.toSafeInt.
     */
    @Nullable
    private static Integer extractWoodworkHits(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsOffensive offensiveStats = stats.getOffensiveStats();

        if (offensiveStats == null) return null;

        return Util.toSafeInt(offensiveStats.getWoodworkHits());

    }

    /**
     * Total shots from the offensive group; extractShotsOnGoal reads the on-target subset from the
     * same group.
     */
    @Nullable
    private static Integer extractShots(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsOffensive offensiveStats = stats.getOffensiveStats();

        if (offensiveStats == null) return null;

        return Util.toSafeInt(offensiveStats.getShots());

    }

    @Nullable
    private static Integer extractShotsOnGoal(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsOffensive offensiveStats = stats.getOffensiveStats();

        if (offensiveStats == null) return null;

        return Util.toSafeInt(offensiveStats.getShotsOnGoal());

    }

    /**
     * Unlike the other count helpers, this one also returns null itself when the duels-won value
     * is missing, so Util.toSafeInt only ever receives a non-null value here.
     */
    @Nullable
    private static Integer extractDuelsWon(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsGeneral generalStats = stats.getGeneralStats();

        if (generalStats == null || generalStats.getDuelsWon() == null) return null;

        return Util.toSafeInt(generalStats.getDuelsWon());

    }

    /**
     * Rounds the duels-won share the same way as extractPossession, so 49.5 gives 50.
     */
    @Nullable
    private static Integer extractDuelsWonPercentage(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsGeneral generalStats = stats.getGeneralStats();

        if (generalStats == null || generalStats.getDuelsWonPercentage() == null) return null;

        return (int) Math.round(generalStats.getDuelsWonPercentage().doubleValue());

    }

    /**
     * The constant for this helper is corners, serialized as corner_kicks.
     */
    @Nullable
    private static Integer extractCornerKicks(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsOffensive offensiveStats = stats.getOffensiveStats();

        if (offensiveStats == null) return null;

        return Util.toSafeInt(offensiveStats.getCornerKicks());

    }

    /**
     * Crosses come from the offensive group.
     */
    @Nullable
    private static Integer extractCrosses(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsOffensive offensiveStats = stats.getOffensiveStats();

        if (offensiveStats == null) return null;

        return Util.toSafeInt(offensiveStats.getCrosses());

    }

    /**
     * Saves come from the defensive group.
     */
    @Nullable
    private static Integer extractSaves(final StatsTeam stats) {

        final StatsTeam.StatsTeamStatsDefensive defensiveStats = stats.getDefensiveStats();

        if (defensiveStats == null) return null;

        return Util.toSafeInt(defensiveStats.getSaves());

    }

    /**
     * Label resource for this statistic, as passed to the constructor.
     */
    @StringRes
    public int getTextResId() {
        return textResId;
    }

    public StatsValueType getValueType() {
        return valueType;
    }

}
