/*
 * Gson model of a tournament, with its Logo and a link to its seasons.
 */
package de.lornevex.sdk.model.tournaments

import com.google.gson.annotations.SerializedName

/**
 * Each field maps to the snake_case JSON key named in its annotation.
 */
data class Tournament(
    @SerializedName("handle")
    val handle: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("logo")
    val logo: Logo,
    @SerializedName("name")
    val name: String,
    @SerializedName("number_of_rounds")
    val numberOfRounds: Int,
    @SerializedName("seasons_link")
    val seasonsLink: String
)
