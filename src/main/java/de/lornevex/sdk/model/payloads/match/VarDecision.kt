/*
 * Holds one VarDecision record for a match, decoded by Gson. Besides the match, it names its
 * season and tournament by id. It keeps the event type and the reviewing value as strings.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * The timing fields follow the same shape as in Substitution and TimetableAction. Period is a
 * non-null Int and time a String, while minutes elapsed, period minutes elapsed and injury time
 * elapsed are nullable.
 */
data class VarDecision(
    @SerializedName("comment")
    private var comment: String,
    @SerializedName("event_type")
    private var eventType: String,
    @SerializedName("id")
    private var id: Int,
    @SerializedName("injury_time_elapsed")
    private var injuryTimeElapsed: Int?,
    @SerializedName("match_id")
    private var matchId: Int,
    @SerializedName("minutes_elapsed")
    private var minutesElapsed: Int?,
    @SerializedName("period")
    private var period: Int,
    @SerializedName("period_minutes_elapsed")
    private var periodMinutesElapsed: Int?,
    @SerializedName("reviewing")
    private var reviewing: String,
    @SerializedName("season_id")
    private var seasonId: Int,
    @SerializedName("time")
    private var time: String,
    @SerializedName("tournament_id")
    private var tournamentId: Int
)
