/*
 * Models a competition read from JSON by Gson; the logo decodes as a nested Logo, and seasonsLink
 * holds the raw link string.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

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
