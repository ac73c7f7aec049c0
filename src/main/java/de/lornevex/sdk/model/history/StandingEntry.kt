/*
 * Records one club's state after a single match day: its rank and standing points after that
 * match, the result as a raw string, and the club and team ids that tie the row to other data.
 */
package de.lornevex.sdk.model.history

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property to the key in its annotation, so the Kotlin names can change freely,
 * but the annotation strings must stay equal to the JSON keys.
 */
data class StandingEntry(
    @SerializedName("club_id")
    val clubId: Int,
    @SerializedName("club_name")
    val clubName: String,
    @SerializedName("match_day")
    val matchDay: Int,
    @SerializedName("rank_after_match")
    val rankAfterMatch: Int,
    @SerializedName("result")
    val result: String,
    @SerializedName("standing_points_after_match")
    val standingPointsAfterMatch: Int,
    @SerializedName("team_id")
    val teamId: Int
)
