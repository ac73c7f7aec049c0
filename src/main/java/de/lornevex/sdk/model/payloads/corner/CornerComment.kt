package de.lornevex.sdk.model.payloads.corner

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * Comment attached to a corner: the Comment fields plus the team fields of Corner, but without the
 * emblem URL. A missing JSON key keeps the initial value given below.
 */
class CornerComment : MatchEventPayload, ActivityPayload {
    /**
     * Title of the event.
     */
    @SerializedName("title")
    val title: String? = null
    /**
     * Indicate if this comment event was sent as push notification
     */
    @SerializedName("send_as_notification")
    val sendAsNotification: Boolean = false

    /**
     * ID of the event.
     */
    @SerializedName("id")
    val id = 0

    /**
     * Comment, describing the event
     */
    @SerializedName("comment")
    val comment: String = ""

    /**
     * Club ID, to which the corner belongs.
     */
    @SerializedName("club_id")
    val clubId: Int = 0

    /**
     * Team ID, to which the corner belongs.
     */
    @SerializedName("team_id")
    val teamId: Int = 0

    /**
     * Name of the team, to which the corner belongs.
     */
    @SerializedName("team_name")
    val teamName: String = ""

    /**
     * Nickname of the team, to which the corner belongs.
     */
    @SerializedName("team_nickname")
    val teamNickname: String = ""

    /**
     * Current period
     */
    @SerializedName("period")
    val period: Int = 0

    /**
     * Minutes elapsed.
     */
    @SerializedName("minutes_elapsed")
    val minutesElapsed: Int? = null

    /**
     * Period minutes elapsed since the beginning of the period.
     */
    @SerializedName("period_minutes_elapsed")
    val periodMinutesElapsed: Int? = null

    /**
     * Injury time minutes elapsed.
     */
    @SerializedName("injury_time_elapsed")
    val injuryTimeElapsed: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another CornerComment can match. A Comment or Corner with identical values is never
        // equal to it.
        if (other !is CornerComment) return false

        if (title != other.title) return false
        if (sendAsNotification != other.sendAsNotification) return false
        if (id != other.id) return false
        if (comment != other.comment) return false
        if (clubId != other.clubId) return false
        if (teamId != other.teamId) return false
        if (teamName != other.teamName) return false
        if (teamNickname != other.teamNickname) return false
        if (period != other.period) return false
        if (minutesElapsed != other.minutesElapsed) return false
        if (periodMinutesElapsed != other.periodMinutesElapsed) return false
        if (injuryTimeElapsed != other.injuryTimeElapsed) return false

        return true
    }

    /**
     * Adding an Int directly gives the same result as its hashCode(). Every compared field is
     * hashed, in the same order as in equals. Example: title null, sendAsNotification false and id
     * 7 give (0 * 31 + 0) * 31 + 7 = 7.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + if (sendAsNotification) 1 else 0
        result = 31 * result + id
        result = 31 * result + comment.hashCode()
        result = 31 * result + clubId
        result = 31 * result + teamId
        result = 31 * result + teamName.hashCode()
        result = 31 * result + teamNickname.hashCode()
        result = 31 * result + period
        // A null minute adds 0, just like a real 0. Equals still separates the two, so only the
        // hash collides.
        result = 31 * result + (minutesElapsed ?: 0)
        result = 31 * result + (periodMinutesElapsed ?: 0)
        result = 31 * result + (injuryTimeElapsed ?: 0)

        return result
    }

    override fun toString(): String {
        return "CornerComment(title=$title, sendAsNotification=$sendAsNotification, id=$id, comment=$comment, clubId=$clubId, teamId=$teamId, teamName=$teamName, teamNickname=$teamNickname, period=$period, minutesElapsed=$minutesElapsed, periodMinutesElapsed=$periodMinutesElapsed, injuryTimeElapsed=$injuryTimeElapsed)"
    }
}
