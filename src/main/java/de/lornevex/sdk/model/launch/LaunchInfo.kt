/*
 * Gson fills LaunchInfo from the JSON keys named in each SerializedName, nesting Score for the
 * result and Emblem for the opponent's crest. Only score and the four Booleans live, upcoming,
 * featured and tournamentId are declared non-null; everything else, isFinal included, may come
 * back null. The eleven trailing parameters default to null, so Kotlin code can build one from the
 * first sixteen fields alone. The fields from period to overtimeLimit, with isInBreak, carry the
 * running match's state.
 */
package de.lornevex.sdk.model.launch

import com.google.gson.annotations.SerializedName

/**
 * The launch screen: the club's next or current match, its score and, on a match day, the live counter and the
 * running match (period, minutes, break, the net radio's stream).
 */
data class LaunchInfo(
    @SerializedName("title") val title: String?,
    @SerializedName("live") val isLive: Boolean,
    @SerializedName("upcoming") val isUpcoming: Boolean,
    @SerializedName("featured") val isFeatured: Boolean,
    @SerializedName("final") val isFinal: Boolean?,
    @SerializedName("score") val score: Score,
    @SerializedName("opponent_name") val opponentName: String?,
    @SerializedName("opponent_emblem") val opponentEmblem: Emblem?,
    @SerializedName("tournament_id") val tournamentId: Int,
    @SerializedName("venue") val venue: String?,
    @SerializedName("start_time") val startTime: String?,
    @SerializedName("status") val status: EventStatus?,
    @SerializedName("round") val round: String?,
    @SerializedName("capacity") val capacity: Int?,
    @SerializedName("count") val count: Int?,
    @SerializedName("offset") val offset: Int?,
    @SerializedName("match_id") val matchId: Int? = null,
    @SerializedName("upcoming_match_id") val upcomingMatchId: Int? = null,
    @SerializedName("home_match") val isHomeMatch: Boolean? = null,
    @SerializedName("tournament_name") val tournamentName: String? = null,
    @SerializedName("period") val period: Int? = null,
    @SerializedName("in_break") val isInBreak: Boolean? = null,
    @SerializedName("minutes_elapsed") val minutesElapsed: Int? = null,
    @SerializedName("injury_time_elapsed") val injuryTimeElapsed: Int? = null,
    @SerializedName("minute_limit") val minuteLimit: Int? = null,
    @SerializedName("overtime_limit") val overtimeLimit: Int? = null,
    @SerializedName("net_radio_url") val netRadioUrl: String? = null
) {
    // Home and away goals; either side's value may be null, so a caller must handle a missing
    // number.
    data class Score(
        @SerializedName("home") val home: Int?,
        @SerializedName("away") val away: Int?
    )

    // The opponent's crest, given only by the address of its image.
    data class Emblem(@SerializedName("url") val url: String)
}
