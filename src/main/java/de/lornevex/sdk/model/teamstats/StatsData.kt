/*
 * Groups one team's statistics under the defensive, foul, general and offensive keys, each parsed
 * into its own type, beside an integer score.
 */
package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

data class StatsData(
    @SerializedName("defensive")
    val defensive: Defensive,
    @SerializedName("foul")
    val foul: Foul,
    @SerializedName("general")
    val general: General,
    @SerializedName("offensive")
    val offensive: Offensive,
    @SerializedName("score")
    val score: Int
)
