/*
 * Describes a calendar without its events: an integer id, a title, a locale and two string links,
 * one read from the ics key.
 */
package de.lornevex.sdk.model.calendar

import com.google.gson.annotations.SerializedName

data class CalendarMeta(
    @SerializedName("ics")
    val ics: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("link")
    val link: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("title")
    val title: String
)
