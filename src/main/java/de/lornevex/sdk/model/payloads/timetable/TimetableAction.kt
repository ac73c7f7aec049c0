/*
 * Holds one timetable action of a match, such as a period start or end, as Gson fills it from JSON
 * keyed by the @SerializedName strings. Every property has a default and the class has a
 * no-argument constructor, so a key missing from the JSON leaves its default in place. Outside
 * code can read the public properties, and equals, hashCode and toString all cover the same
 * sixteen fields, private ones included.
 */
package de.lornevex.sdk.model.payloads.timetable

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * Implementing both ActivityPayload and MatchEventPayload lets one instance go wherever either
 * payload type is expected.
 */
internal class TimetableAction : ActivityPayload, MatchEventPayload {

    /**
     * Stays 0 when the JSON has no "id" key.
     */
    @SerializedName("id")
    var id = 0
        private set

    @SerializedName("comment")
    var comment: String = ""
        private set

    /**
     * The type of the event as a [TimetableActionType]
     */
    @SerializedName("type")
    var type: TimetableActionType = TimetableActionType.PERIOD_START
        /**
         * The private setter only stops Kotlin callers; Gson writes the backing field directly, so
         * deserialization still sets it.
         */
        private set

    /**
     * This and the other private fields can be seen from outside only through equals, hashCode and
     * toString.
     */
    @SerializedName("match_summary_text")
    private var matchSummaryText: String? = null

    @SerializedName("period")
    var period = 0
        private set

    /**
     * Null means the JSON gave no minutes_elapsed value, which stays distinct from zero minutes.
     */
    @SerializedName("minutes_elapsed")
    var minutesElapsed: Int? = null
        private set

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
    var homeClubId = 0
        private set

    /**
     * ID of the club playing away
     */
    @SerializedName("away_club_id")
    var awayClubId = 0
        private set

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
     * The home club's logo URL
     */
    @SerializedName("home_team_emblem_url")
    private var homeClubLogoUrl: String = ""

    /**
     * The away club's logo URL
     */
    @SerializedName("guest_team_emblem_url")
    private var awayClubLogoUrl: String = ""

    /**
     * The final score of the home club
     */
    @SerializedName("home_team_final_score")
    var homeFinalScore = 0
        private set

    /**
     * The final score of the away club
     */
    @SerializedName("guest_team_final_score")
    var awayFinalScore = 0
        private set

    /**
     * Two actions are equal only when all sixteen fields match, checked in order with a false
     * return at the first difference; nullable fields compare with Kotlin's ==, so two nulls count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimetableAction) return false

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
        if (homeClubLogoUrl != other.homeClubLogoUrl) return false
        if (awayClubLogoUrl != other.awayClubLogoUrl) return false
        if (homeFinalScore != other.homeFinalScore) return false
        if (awayFinalScore != other.awayFinalScore) return false

        return true
    }

    /**
     * Folds the same sixteen fields that equals checks into one number, multiplying the running
     * result by 31 before each addition and using 0 for null fields, so equal actions get equal
     * hashes. For example, id 2 starts the result at 2, and the next step gives 62 plus the
     * comment's hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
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
        result = 31 * result + homeClubLogoUrl.hashCode()
        result = 31 * result + awayClubLogoUrl.hashCode()
        result = 31 * result + homeFinalScore.hashCode()
        result = 31 * result + awayFinalScore.hashCode()

        return result
    }

    /**
     * Prints every field, private ones included, so a logged action shows the whole payload.
     */
    override fun toString(): String {
        return "TimetableAction(id=$id, comment=$comment, type=$type, matchSummaryText=$matchSummaryText, period=$period, minutesElapsed=$minutesElapsed, periodMinutesElapsed=$periodMinutesElapsed, injuryTimeElapsed=$injuryTimeElapsed, homeClubId=$homeClubId, awayClubId=$awayClubId, homeTeamId=$homeTeamId, awayTeamId=$awayTeamId, homeClubLogoUrl=$homeClubLogoUrl, awayClubLogoUrl=$awayClubLogoUrl, homeFinalScore=$homeFinalScore, awayFinalScore=$awayFinalScore)"
    }


}
