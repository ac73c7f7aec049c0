/*
 * Holds one corner kick in a match, read by Gson from JSON with each private property bound to its
 * snake_case key.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * Shares Card's id and timing keys but has no player or reason data; the three elapsed-minute
 * counts are nullable.
 */
data class Corner(
    @SerializedName( "club_id" ) private var clubId: Int,
    @SerializedName( "comment" ) private var comment: String,
    @SerializedName( "id" ) private var id: Int,
    @SerializedName( "injury_time_elapsed" ) private var injuryTimeElapsed: Int?,
    @SerializedName( "match_id" ) private var matchId: Int,
    @SerializedName( "minutes_elapsed" ) private var minutesElapsed: Int?,
    @SerializedName( "period" ) private var period: Int,
    @SerializedName( "period_minutes_elapsed" ) private var periodMinutesElapsed: Int?,
    @SerializedName( "team_id" ) private var teamId: Int,
    @SerializedName( "time" ) private var time: String
)
