/*
 * Holds one calendar entry as Gson reads it; Calendar carries a list of these under its events
 * key.
 */
package de.lornevex.sdk.model.calendar

import com.google.gson.annotations.SerializedName

/**
 * Start and end times arrive as unparsed strings, geo as a single string, and dayLong maps the
 * JSON day_long flag.
 */
data class Event(
    @SerializedName("title")
    val title: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("starts_at")
    val startsAt: String,
    @SerializedName("ends_at")
    val endsAt: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("geo")
    val geo: String,
    @SerializedName("categories")
    val categories: List<String>,
    @SerializedName("day_long")
    val dayLong: Boolean,
)
