/*
 * Describes one player in a team's match statistics, filled by Gson from the JSON keys named in
 * each @SerializedName.
 */
package de.lornevex.sdk.model.teamstats

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a key absent from the JSON leaves null even in these non-null
 * properties.
 */
data class Player(
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("formation_position")
    val formationPosition: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("position_match")
    val positionMatch: String,
    @SerializedName("position_regular")
    val positionRegular: String,
    @SerializedName("stats")
    val stats: Stats,
    @SerializedName("status")
    val status: String,
    @SerializedName("uniform_number")
    val uniformNumber: Int
)
