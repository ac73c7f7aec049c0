package de.lornevex.sdk.model.epg

import com.google.gson.annotations.SerializedName

/**
 * Epg - Electronic Program Guide
 */
data class Epg(
    @SerializedName("broadcaster_name")
    val broadcasterName: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("dark_logo_category")
    val darkLogoCategory: String,
    @SerializedName("dark_logo_url")
    val darkLogoUrl: String,
    @SerializedName("light_logo_category")
    val lightLogoCategory: String,
    @SerializedName("light_logo_url")
    val lightLogoUrl: String,
    @SerializedName("link_href")
    val linkHref: String,
    @SerializedName("link_rel")
    val linkRel: String,
    @SerializedName("local_start_date_time")
    val localStartDateTime: String?,
    @SerializedName("match_id")
    val matchId: Int,
)
