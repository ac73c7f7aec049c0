/*
 * Gson model of one player, with names, uniform number, match and regular positions, and a
 * nullable portrait image string.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

/**
 * Only status and isCaptain have defaults, both null, so Kotlin callers may leave them out.
 */
data class Player(
    @SerializedName("firstname") val firstname: String,
    @SerializedName("formation_position") val formationPosition: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("lastname") val lastname: String,
    @SerializedName("name") val name: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("position_match") val positionMatch: String,
    @SerializedName("position_regular") val positionRegular: String,
    @SerializedName("uniform_number") val uniformNumber: Int,
    @SerializedName("portrait_image_url") val portraitImageUrl: String?,
    @SerializedName("status") val status: PlayerStatus? = null,
    @SerializedName("captain") val isCaptain: Boolean? = null,
)
