/*
 * Holds one card shown in a match, filled by Gson from JSON where @SerializedName ties each
 * private property to its snake_case key, such as "recipient_id" to recipientId.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * Only the three elapsed-minute fields are nullable, so a missing or null key there reads as null;
 * Gson sets fields reflectively, so an absent key for a non-null Int such as period reads as 0.
 */
data class Card(
    @SerializedName( "club_id" ) private var clubId: Int,
    @SerializedName( "comment" ) private var comment: String,
    @SerializedName( "id" ) private var id: Int,
    @SerializedName( "injury_time_elapsed" ) private var injuryTimeElapsed: Int?,
    @SerializedName( "match_id" ) private var matchId: Int,
    @SerializedName( "minutes_elapsed" ) private var minutesElapsed: Int?,
    @SerializedName( "period" ) private var period: Int,
    @SerializedName( "period_minutes_elapsed" ) private var periodMinutesElapsed: Int?,
    @SerializedName( "player_image_url" ) private var playerImageUrl: String,
    @SerializedName( "player_position_regular" ) private var playerPositionRegular: String,
    @SerializedName( "player_uniform_number" ) private var playerUniformNumber: Int,
    @SerializedName( "reason" ) private var reason: String,
    @SerializedName( "recipient_id" ) private var recipientId: Int,
    @SerializedName( "recipient_type" ) private var recipientType: String,
    @SerializedName( "team_id" ) private var teamId: Int,
    @SerializedName( "time" ) private var time: String,
    @SerializedName( "type" ) private var type: String
)
