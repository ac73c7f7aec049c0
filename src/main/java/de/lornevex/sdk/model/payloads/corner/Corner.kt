package de.lornevex.sdk.model.payloads.corner

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * Corner event of one team. The JSON key club_emblem_url fills clubLogoUrl, so the property may be
 * renamed but its serialized name must stay.
 */
class Corner : MatchEventPayload, ActivityPayload {
    /**
     * ID of the event
     */
    @SerializedName("id")
    val id: Int = 0

    /**
     * Comment for the event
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
     * Minutes elapsed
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

    /**
     * URL of the club emblem.
     */
    @SerializedName("club_emblem_url")
    val clubLogoUrl: String? = null

    /**
     * Keep in step with hashCode: a field hashed but not compared here would let equal corners get
     * different hash codes.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Corner) return false

        if (id != o.id) return false
        if (comment != o.comment) return false
        if (clubId != o.clubId) return false
        if (teamId != o.teamId) return false
        if (teamName != o.teamName) return false
        if (teamNickname != o.teamNickname) return false
        if (period != o.period) return false
        if (minutesElapsed != o.minutesElapsed) return false
        if (periodMinutesElapsed != o.periodMinutesElapsed) return false
        if (injuryTimeElapsed != o.injuryTimeElapsed) return false
        if (clubLogoUrl != o.clubLogoUrl) return false

        return true
    }

    /**
     * Starts from id, unlike Comment, which starts from title. Int arithmetic wraps on overflow,
     * which does no harm to a hash. A nullable field adds 0 when null, so minutesElapsed null and
     * minutesElapsed 0 add the same amount.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + comment.hashCode()
        result = 31 * result + clubId.hashCode()
        result = 31 * result + teamId.hashCode()
        result = 31 * result + teamName.hashCode()
        result = 31 * result + teamNickname.hashCode()
        result = 31 * result + period.hashCode()
        result = 31 * result + (minutesElapsed ?: 0)
        result = 31 * result + (periodMinutesElapsed ?: 0)
        result = 31 * result + (injuryTimeElapsed ?: 0)
        result = 31 * result + (clubLogoUrl?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "Corner(id=$id, comment=$comment, clubId=$clubId, teamId=$teamId, teamName=$teamName, teamNickname=$teamNickname, period=$period, minutesElapsed=$minutesElapsed, periodMinutesElapsed=$periodMinutesElapsed, injuryTimeElapsed=$injuryTimeElapsed, clubLogoUrl=$clubLogoUrl)"
    }
}
