/*
 * Describes one player in a line-up: names, uniform number, regular and match positions, and an
 * integer formation position, all read by Gson from snake_case keys.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

/**
 * portraitImageUrl is the only nullable property, so a player sent without a portrait image URL
 * has null there.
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
    @SerializedName("uniform_number")
    val uniformNumber: Int,
    @SerializedName("portrait_image_url")
    val portraitImageUrl: String?
)
