/*
 * Gson model of one player, with each snake_case JSON key mapped to a camelCase property through
 * SerializedName.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * The match position and the regular position are kept as separate strings, and formationPosition
 * and uniformNumber are plain Ints.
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
    @SerializedName("portrait_image_url")
    val portraitImageUrl: String,
    @SerializedName("position_match")
    val positionMatch: String,
    @SerializedName("position_regular")
    val positionRegular: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("uniform_number")
    val uniformNumber: Int
)
