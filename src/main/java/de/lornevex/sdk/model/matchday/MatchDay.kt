/*
 * Models a matchday's state from JSON; starts_at and ends_at stay as unparsed strings, and live is
 * a non-null Boolean.
 */
package de.lornevex.sdk.model.matchday

import com.google.gson.annotations.SerializedName

data class MatchDay(
    @SerializedName("activities_link")
    val activitiesLink: String,
    @SerializedName("ends_at")
    val endsAt: String,
    @SerializedName("galleries_link")
    val galleriesLink: String,
    @SerializedName("live")
    val live: Boolean,
    @SerializedName("starts_at")
    val startsAt: String
)
