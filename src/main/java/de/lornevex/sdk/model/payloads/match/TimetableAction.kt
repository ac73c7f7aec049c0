/*
 * Records one timed entry in a match timetable, labelled by a free-form type string. Gson decodes
 * it from JSON.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * The three minute counts are nullable Ints and can be null when the JSON sends null. Period and
 * regularPeriodDuration are plain Ints.
 */
data class TimetableAction(
    @SerializedName("comment")
    private var comment: String,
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
    @SerializedName("regular_period_duration")
    private var regularPeriodDuration: Int,
    @SerializedName("time")
    private var time: String,
    @SerializedName("type")
    private var type: String
)
