/*
 * Gson decodes a calendar's JSON into this model, matching each property to the key named in its
 * SerializedName annotation.
 */
package de.lornevex.sdk.model.calendar

import com.google.gson.annotations.SerializedName

data class Calendar(
    @SerializedName("events")
    val events: List<Event>,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("timezone")
    val timezone: String,
    @SerializedName("title")
    val title: String
)
