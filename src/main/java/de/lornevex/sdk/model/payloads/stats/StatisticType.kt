/*
 * Lists the statistic kinds that Gson reads from lowercase snake_case JSON strings, each mapped
 * explicitly by its annotation.
 */
package de.lornevex.sdk.model.payloads.stats

import com.google.gson.annotations.SerializedName

enum class StatisticType {
    @SerializedName("yellow_red_cards") YELLOW_RED_CARDS,
    @SerializedName("red_cards") RED_CARDS,
    @SerializedName("yellow_cards") YELLOW_CARDS,
    @SerializedName("fouls_committed") FOULS_COMMITTED,
    @SerializedName("offsides") OFFSIDES,
    @SerializedName("corner_kicks") CORNER_KICKS,
    @SerializedName("duels_won") DUELS_WON,
    @SerializedName("duels_won_in_percentage") DUELS_WON_IN_PERCENTAGE,
    @SerializedName("accurate_passes_in_percentage") ACCURATE_PASSES_IN_PERCENTAGE,
    @SerializedName("shots_on_goal") SHOTS_ON_GOAL,
    @SerializedName("shots") SHOTS,
    /**
     * Gson matches this constant only by the key exactly as spelled in the annotation, not by the
     * constant's name.
     */
    @SerializedName("posession") POSSESSION
}
