/*
 * Describes a club as Gson reads it from JSON, nesting an Address, an Emblem and a Stadium object
 * and keeping its links as plain URL strings.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

/**
 * Its integer id has the same type as homeClubId and awayClubId in the line-up payloads.
 */
data class Club(
    @SerializedName("address")
    val address: Address,
    @SerializedName("calendars_url")
    val calendarsUrl: String,
    @SerializedName("emblem")
    val emblem: Emblem,
    @SerializedName("handle")
    val handle: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("international_name")
    val internationalName: String,
    @SerializedName("link")
    val link: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("news_link")
    val newsLink: String,
    @SerializedName("stadium")
    val stadium: Stadium,
    @SerializedName("videos_link")
    val videosLink: String,
    @SerializedName("website_url")
    val websiteUrl: String
)
