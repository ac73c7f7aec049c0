/*
 * Carries the per-player counters and percentages that Player.stats refers to, read by Gson from
 * snake_case JSON keys.
 */
package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a counter the JSON omits or sends as null stays null rather than
 * zero, and callers must check it before doing arithmetic.
 */
data class Stats(
    @SerializedName("accurate_passes_in_percentage")
    val accuratePassesInPercentage: Float?,
    @SerializedName("assists_for_goals")
    val assistsForGoals: Int?,
    @SerializedName("assists_for_shots_on_goal")
    val assistsForShotsOnGoal: Int?,
    @SerializedName("duels")
    val duels: Int?,
    @SerializedName("duels_won")
    val duelsWon: Int?,
    @SerializedName("duels_won_in_percentage")
    val duelsWonInPercentage: Float?,
    @SerializedName("fouls")
    val fouls: Int?,
    @SerializedName("goals")
    val goals: Int?,
    @SerializedName("offsides")
    val offsides: Int?,
    @SerializedName("passes")
    val passes: Int?,
    @SerializedName("shots")
    val shots: Int?,
    @SerializedName("touches")
    val touches: Int?
)
