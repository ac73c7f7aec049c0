/*
 * Carries a timetable comment for a match, with the same match fields as a timetable action plus a
 * title and a send_as_notification flag, but without logo URLs or final scores. Gson fills each
 * field from JSON through its @SerializedName key, and a field keeps its default when its key is
 * absent. Every field is private with no accessor, so outside code can use an instance only
 * through equals, hashCode, toString or the two payload interfaces.
 */
package de.lornevex.sdk.model.payloads.timetable

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

internal class TimetableActionComment: MatchEventPayload, ActivityPayload {

    @SerializedName("title")
    private var title: String? = null

    /**
     * Stays false unless the JSON sets send_as_notification to true.
     */
    @SerializedName("send_as_notification")
    private var sendAsNotification = false

    @SerializedName("id")
    private var id = 0

    @SerializedName("comment")
    private var comment: String = ""

    /**
     * Defaults to PERIOD_START, so a comment whose JSON lacks a type reads as a period start.
     */
    @SerializedName("type")
    private var type = TimetableActionType.PERIOD_START

    @SerializedName("match_summary_text")
    private var matchSummaryText: String? = null

    @SerializedName("period")
    private var period = 0

    @SerializedName("minutes_elapsed")
    private var minutesElapsed: Int? = null

    /**
     * Minutes played in the current period
     */
    @SerializedName("period_minutes_elapsed")
    private var periodMinutesElapsed: Int? = null

    /**
     * Minutes of injury time played
     */
    @SerializedName("injury_time_elapsed")
    private var injuryTimeElapsed: Int? = null

    /**
     * ID of the club playing at home
     */
    @SerializedName("home_club_id")
    private var homeClubId = 0

    /**
     * ID of the club playing away
     */
    @SerializedName("away_club_id")
    private var awayClubId = 0

    /**
     * ID of the home team playing at the match
     */
    @SerializedName("home_team_id")
    private var homeTeamId = 0

    /**
     * ID of the away team playing at the match
     */
    @SerializedName("away_team_id")
    private var awayTeamId = 0

    /**
     * Compares all fourteen fields in order and stops at the first mismatch. An instance is never
     * equal to a TimetableAction, even one with matching shared fields, because the type check
     * fails first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimetableActionComment) return false

        if (title != other.title) return false
        if (sendAsNotification != other.sendAsNotification) return false
        if (id != other.id) return false
        if (comment != other.comment) return false
        if (type != other.type) return false
        if (matchSummaryText != other.matchSummaryText) return false
        if (period != other.period) return false
        if (minutesElapsed != other.minutesElapsed) return false
        if (periodMinutesElapsed != other.periodMinutesElapsed) return false
        if (injuryTimeElapsed != other.injuryTimeElapsed) return false
        if (homeClubId != other.homeClubId) return false
        if (awayClubId != other.awayClubId) return false
        if (homeTeamId != other.homeTeamId) return false
        if (awayTeamId != other.awayTeamId) return false

        return true
    }

    /**
     * Combines the same fourteen fields that equals compares, multiplying by 31 before each step
     * and using 0 for nulls, so equal comments hash alike.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        // The flag adds 1 for true and 0 for false. For example, a null title with the flag set
        // gives 0 * 31 + 1 = 1 before id is added.
        result = 31 * result + (if (sendAsNotification) 1 else 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (matchSummaryText?.hashCode() ?: 0)
        result = 31 * result + period.hashCode()
        result = 31 * result + (minutesElapsed?.hashCode() ?: 0)
        result = 31 * result + (periodMinutesElapsed?.hashCode() ?: 0)
        result = 31 * result + (injuryTimeElapsed?.hashCode() ?: 0)
        result = 31 * result + homeClubId.hashCode()
        result = 31 * result + awayClubId.hashCode()
        result = 31 * result + homeTeamId.hashCode()
        result = 31 * result + awayTeamId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimetableActionComment(title=$title, sendAsNotification=$sendAsNotification, id=$id, comment=$comment, type=$type, matchSummaryText=$matchSummaryText, period=$period, minutesElapsed=$minutesElapsed, periodMinutesElapsed=$periodMinutesElapsed, injuryTimeElapsed=$injuryTimeElapsed, homeClubId=$homeClubId, awayClubId=$awayClubId, homeTeamId=$homeTeamId, awayTeamId=$awayTeamId)"
    }


}
