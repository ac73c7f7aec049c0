/*
 * Holds one player's match figures, with counts read as Int and the two percentages as Double,
 * each taken by Gson from the JSON key in its annotation.
 */
package de.lornevex.sdk.model.topstats

import com.google.gson.annotations.SerializedName

/**
 * Because assistsForGoals is typed Any, Gson yields a Double for a JSON number, a String for text,
 * or null, rather than an Int.
 */
data class Stats(
    @SerializedName("accurate_passes_in_percentage")
    private val accuratePassesInPercentage: Double,
    @SerializedName("assists_for_goals")
    private val assistsForGoals: Any,
    @SerializedName("assists_for_shots_on_goal")
    private val assistsForShotsOnGoal: Int,
    @SerializedName("duels")
    private val duels: Int,
    @SerializedName("duels_won")
    private val duelsWon: Int,
    @SerializedName("duels_won_in_percentage")
    private val duelsWonInPercentage: Double,
    @SerializedName("fouls")
    private val fouls: Int,
    @SerializedName("goals")
    private val goals: Int,
    @SerializedName("offsides")
    private val offsides: Int,
    @SerializedName("passes")
    private val passes: Int,
    @SerializedName("shots")
    private val shots: Int,
    @SerializedName("touches")
    private val touches: Int
)
