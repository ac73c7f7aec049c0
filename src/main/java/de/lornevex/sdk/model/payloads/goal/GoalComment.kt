/*
 * Holds a goal comment event that Gson parses from the JSON keys named in the SerializedName
 * annotations. It carries most of the goal's own keys plus title and send_as_notification, and it
 * implements MatchEventPayload and ActivityPayload. Every field is private and the class declares
 * no getters, so its data shows only through equals, hashCode and toString. Unlike Goal, the
 * player names and outcome are lateinit here, so a payload must supply them before those three
 * methods can run without throwing.
 */
package de.lornevex.sdk.model.payloads.goal

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

class GoalComment : MatchEventPayload, ActivityPayload {

    @SerializedName("id")
    private val id: Int = 0

    @SerializedName("comment")
    private lateinit var comment: String

    @SerializedName("final_score")
    private val finalScore: Int = 0

    @SerializedName("club_id")
    private val clubId: Int = 0

    @SerializedName("team_id")
    private val teamId: Int = 0

    @SerializedName("team_name")
    private lateinit var teamName: String

    @SerializedName("team_nickname")
    private lateinit var teamNickname: String

    @SerializedName("opponent_club_id")
    private val opponentClubId: Int = 0

    @SerializedName("opponent_team_id")
    private val opponentTeamId: Int = 0

    @SerializedName("opponent_team_name")
    private lateinit var opponentTeamName: String

    @SerializedName("opponent_team_nickname")
    private lateinit var opponentTeamNickname: String

    @SerializedName("opponent_final_score")
    private val opponentFinalScore: Int = 0

    @SerializedName("player_id")
    private val playerId: Int = 0

    /**
     * Non-null lateinit here. An absent or null player_firstname, like the last name and nickname
     * below, makes equals, hashCode and toString throw UninitializedPropertyAccessException.
     */
    @SerializedName("player_firstname")
    private lateinit var playerFirstname: String

    @SerializedName("player_lastname")
    private lateinit var playerLastname: String

    @SerializedName("player_nickname")
    private lateinit var playerNickname: String

    @SerializedName("player_portrait_image_url")
    private lateinit var playerPortraitImageUrl: String

    @SerializedName("assisting_player_id")
    private val assistingPlayerId: Int = 0

    /**
     * A type or outcome string that matches no enum constant comes back from Gson as null and
     * leaves these lateinit fields unset.
     */
    @SerializedName("type")
    private lateinit var type: GoalType

    @SerializedName("outcome")
    private lateinit var outcome: GoalOutcome

    @SerializedName("period")
    private val period: Int = 0

    /**
     * The three elapsed-time fields stay null when their keys are missing, and equals and hashCode
     * accept null for them.
     */
    @SerializedName("minutes_elapsed")
    private val minutesElapsed: Int? = null

    @SerializedName("period_minutes_elapsed")
    private val periodMinutesElapsed: Int? = null

    @SerializedName("injury_time_elapsed")
    private val injuryTimeElapsed: Int? = null

    @SerializedName("title")
    private var title: String? = null

    /**
     * Falls back to false when the key is absent. hashCode folds it in as 1 or 0.
     */
    @SerializedName("send_as_notification")
    private val sendAsNotification: Boolean = false

    /**
     * Checks identity, then type, then title and sendAsNotification before the remaining fields,
     * and returns false at the first difference. Each field compared here also feeds hashCode,
     * which keeps equal instances hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoalComment) return false

        if (title != other.title) return false
        if (sendAsNotification != other.sendAsNotification) return false
        if (id != other.id) return false
        if (comment != other.comment) return false
        if (finalScore != other.finalScore) return false
        if (clubId != other.clubId) return false
        if (teamId != other.teamId) return false
        if (teamName != other.teamName) return false
        if (teamNickname != other.teamNickname) return false
        if (opponentClubId != other.opponentClubId) return false
        if (opponentTeamId != other.opponentTeamId) return false
        if (opponentTeamName != other.opponentTeamName) return false
        if (opponentTeamNickname != other.opponentTeamNickname) return false
        if (opponentFinalScore != other.opponentFinalScore) return false
        if (playerId != other.playerId) return false
        if (playerFirstname != other.playerFirstname) return false
        if (playerLastname != other.playerLastname) return false
        if (playerNickname != other.playerNickname) return false
        if (playerPortraitImageUrl != other.playerPortraitImageUrl) return false
        if (assistingPlayerId != other.assistingPlayerId) return false
        if (type != other.type) return false
        if (outcome != other.outcome) return false
        if (period != other.period) return false
        if (minutesElapsed != other.minutesElapsed) return false
        if (periodMinutesElapsed != other.periodMinutesElapsed) return false
        if (injuryTimeElapsed != other.injuryTimeElapsed) return false

        return true
    }

    /**
     * Starts from title's hash, or 0 for null, and multiplies by 31 before adding each next field.
     * With no title, sendAsNotification true and id 7, the first three steps give 0, then 31 * 0 +
     * 1 = 1, then 31 * 1 + 7 = 38. An Int's hashCode is its own value, so finalScore.hashCode()
     * adds the same as finalScore would.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (if (sendAsNotification) 1 else 0)
        result = 31 * result + id
        result = 31 * result + comment.hashCode()
        result = 31 * result + finalScore.hashCode()
        result = 31 * result + clubId.hashCode()
        result = 31 * result + teamId.hashCode()
        result = 31 * result + teamName.hashCode()
        result = 31 * result + teamNickname.hashCode()
        result = 31 * result + opponentClubId.hashCode()
        result = 31 * result + opponentTeamId.hashCode()
        result = 31 * result + opponentTeamName.hashCode()
        result = 31 * result + opponentTeamNickname.hashCode()
        result = 31 * result + opponentFinalScore.hashCode()
        result = 31 * result + playerId.hashCode()
        result = 31 * result + playerFirstname.hashCode()
        result = 31 * result + playerLastname.hashCode()
        result = 31 * result + playerNickname.hashCode()
        result = 31 * result + playerPortraitImageUrl.hashCode()
        result = 31 * result + assistingPlayerId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + outcome.hashCode()
        result = 31 * result + period.hashCode()
        result = 31 * result + (minutesElapsed?.hashCode() ?: 0)
        result = 31 * result + (periodMinutesElapsed?.hashCode() ?: 0)
        result = 31 * result + (injuryTimeElapsed?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads every field, including the lateinit ones, so it fails on an instance whose required
     * keys were absent.
     */
    override fun toString(): String {
        return "GoalComment(title=$title, sendAsNotification=$sendAsNotification, id=$id, comment=$comment, finalScore=$finalScore, clubId=$clubId, teamId=$teamId, teamName=$teamName, teamNickname=$teamNickname, opponentClubId=$opponentClubId, opponentTeamId=$opponentTeamId, opponentTeamName=$opponentTeamName, opponentTeamNickname=$opponentTeamNickname, opponentFinalScore=$opponentFinalScore, playerId=$playerId, playerFirstname=$playerFirstname, playerLastname=$playerLastname, playerNickname=$playerNickname, playerPortraitImageUrl=$playerPortraitImageUrl, assistingPlayerId=$assistingPlayerId, type=$type, outcome=$outcome, period=$period, minutesElapsed=$minutesElapsed, periodMinutesElapsed=$periodMinutesElapsed, injuryTimeElapsed=$injuryTimeElapsed)"
    }
}
