/*
 * Holds one player entry of the duels-won ranking, with the same keys as the accurate-passes and
 * shot entries, so a change to a JSON key must be made in all three.
 */
package de.lornevex.sdk.model.topstats

import com.google.gson.annotations.SerializedName

data class DuelsWonInPercentage(
    @SerializedName("firstname")
    private val firstname: String,
    @SerializedName("formation_position")
    private val formationPosition: Int,
    @SerializedName("id")
    private val id: Int,
    @SerializedName("lastname")
    private val lastname: String,
    @SerializedName("name")
    private val name: String,
    @SerializedName("nickname")
    private val nickname: Any,
    @SerializedName("position_match")
    private val positionMatch: String,
    @SerializedName("position_regular")
    private val positionRegular: String,
    @SerializedName("stats")
    private val stats: Stats,
    @SerializedName("status")
    private val status: String,
    @SerializedName("uniform_number")
    private val uniformNumber: Int
)
