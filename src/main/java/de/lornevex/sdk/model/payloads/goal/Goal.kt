/*
 * Holds one goal event read from JSON by Gson, which fills each field from the key named in its
 * SerializedName annotation and bypasses the private setters. The class implements
 * MatchEventPayload and ActivityPayload, exposes some fields through public getters and keeps the
 * rest private, and nests a PlayerPortraitImage for the scorer's picture. equals, hashCode and
 * toString all read all 29 fields, so a Goal can only be compared, hashed or printed once Gson has
 * set each lateinit field.
 */
package de.lornevex.sdk.model.payloads.goal

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

class Goal : MatchEventPayload, ActivityPayload {

    @SerializedName("id")
    val id: Int = 0

    /**
     * Left unset when the JSON has no comment key or sends null. Reading it then throws
     * UninitializedPropertyAccessException, and equals, hashCode and toString read it, as they do
     * each lateinit field here.
     */
    @SerializedName("comment")
    private lateinit var comment: String

    @SerializedName("final_score")
    val finalScore: Int = 0

    @SerializedName("club_id")
    val clubId: Int = 0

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

    @SerializedName("home_club_id")
    private val homeClubId: Int = 0

    @SerializedName("home_team_id")
    private val homeTeamId: Int = 0

    @SerializedName("opponent_team_name")
    private lateinit var opponentTeamName: String

    @SerializedName("opponent_team_nickname")
    private lateinit var opponentTeamNickname: String

    @SerializedName("opponent_final_score")
    val opponentFinalScore: Int = 0

    @SerializedName("player_id")
    private val playerId: Int = 0

    /**
     * Nullable, so an absent or null player_firstname stays null instead of failing. The setter is
     * private, but Gson writes the backing field directly.
     */
    @SerializedName("player_firstname")
    var playerFirstname: String? = null
        private set

    @SerializedName("player_lastname")
    var playerLastname: String? = null
        private set

    @SerializedName("player_nickname")
    private var playerNickname: String? = null

    @SerializedName("player_portrait_image_url")
    private lateinit var playerPortraitImageUrl: String

    /**
     * Parsed from a nested JSON object. equals and hashCode below use PlayerPortraitImage's own
     * field-by-field versions for it.
     */
    @SerializedName("player_portrait_image")
    lateinit var playerPortraitImage: PlayerPortraitImage
        private set

    @SerializedName("assisting_player_id")
    private val assistingPlayerId: Int = 0

    /**
     * Gson turns a type string that matches no GoalType constant into null, which leaves this
     * lateinit unset just as a missing key would.
     */
    @SerializedName("type")
    lateinit var type: GoalType
        private set

    @SerializedName("outcome")
    var outcome: GoalOutcome? = null
        private set

    @SerializedName("period")
    private val period: Int = 0

    /**
     * A nullable Int keeps an absent minutes_elapsed as null. The non-null period above falls back
     * to 0 and so cannot tell an absent value from zero.
     */
    @SerializedName("minutes_elapsed")
    var minutesElapsed: Int? = null
        private set

    @SerializedName("period_minutes_elapsed")
    private val periodMinutesElapsed: Int? = null

    @SerializedName("injury_time_elapsed")
    private val injuryTimeElapsed: Int? = null

    /**
     * The property name differs from its JSON key club_emblem_url. Only the annotation decides the
     * mapping, so renaming the property leaves parsing unchanged.
     */
    @SerializedName("club_emblem_url")
    var clubLogoUrl: String? = null
        private set

    @SerializedName("opponent_club_emblem_url")
    var opponentClubLogoUrl: String? = null
        private set

    /**
     * Returns true at once for the same instance and false for any non-Goal. It then compares the
     * fields in declaration order and stops at the first difference; nullable fields match when
     * both are null. A field added to the class has to go into both this method and hashCode, so
     * that equal goals keep equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Goal) return false

        if (id != other.id) return false
        if (comment != other.comment) return false
        if (finalScore != other.finalScore) return false
        if (clubId != other.clubId) return false
        if (teamId != other.teamId) return false
        if (teamName != other.teamName) return false
        if (teamNickname != other.teamNickname) return false
        if (opponentClubId != other.opponentClubId) return false
        if (opponentTeamId != other.opponentTeamId) return false
        if (homeClubId != other.homeClubId) return false
        if (homeTeamId != other.homeTeamId) return false
        if (opponentTeamName != other.opponentTeamName) return false
        if (opponentTeamNickname != other.opponentTeamNickname) return false
        if (opponentFinalScore != other.opponentFinalScore) return false
        if (playerId != other.playerId) return false
        if (playerFirstname != other.playerFirstname) return false
        if (playerLastname != other.playerLastname) return false
        if (playerNickname != other.playerNickname) return false
        if (playerPortraitImageUrl != other.playerPortraitImageUrl) return false
        if (playerPortraitImage != other.playerPortraitImage) return false
        if (assistingPlayerId != other.assistingPlayerId) return false
        if (type != other.type) return false
        if (outcome != other.outcome) return false
        if (period != other.period) return false
        if (minutesElapsed != other.minutesElapsed) return false
        if (periodMinutesElapsed != other.periodMinutesElapsed) return false
        if (injuryTimeElapsed != other.injuryTimeElapsed) return false
        if (clubLogoUrl != other.clubLogoUrl) return false
        if (opponentClubLogoUrl != other.opponentClubLogoUrl) return false

        return true
    }

    /**
     * Folds every field that equals compares into one Int: it multiplies the running value by 31
     * before adding the next field's hash, and null counts as 0. For example, id 2 and a comment
     * hash of h give 31 * 2 + h = 62 + h after two steps. Int arithmetic wraps on overflow, so
     * large results turn negative without error.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + comment.hashCode()
        result = 31 * result + finalScore
        result = 31 * result + clubId
        result = 31 * result + teamId
        result = 31 * result + teamName.hashCode()
        result = 31 * result + teamNickname.hashCode()
        result = 31 * result + opponentClubId
        result = 31 * result + opponentTeamId
        result = 31 * result + homeClubId
        result = 31 * result + homeTeamId
        result = 31 * result + opponentTeamName.hashCode()
        result = 31 * result + opponentTeamNickname.hashCode()
        result = 31 * result + opponentFinalScore
        result = 31 * result + playerId
        result = 31 * result + (playerFirstname?.hashCode() ?: 0)
        result = 31 * result + (playerLastname?.hashCode() ?: 0)
        result = 31 * result + (playerNickname?.hashCode() ?: 0)
        result = 31 * result + playerPortraitImageUrl.hashCode()
        result = 31 * result + playerPortraitImage.hashCode()
        result = 31 * result + assistingPlayerId
        result = 31 * result + type.hashCode()
        result = 31 * result + (outcome?.hashCode() ?: 0)
        result = 31 * result + period
        result = 31 * result + (minutesElapsed?.hashCode() ?: 0)
        result = 31 * result + (periodMinutesElapsed?.hashCode() ?: 0)
        result = 31 * result + (injuryTimeElapsed?.hashCode() ?: 0)
        result = 31 * result + (clubLogoUrl?.hashCode() ?: 0)
        result = 31 * result + (opponentClubLogoUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints private fields as well as public ones, and throws like equals does if a lateinit
     * field is unset.
     */
    override fun toString(): String {
        return "Goal(id=$id, comment=$comment, finalScore=$finalScore, clubId=$clubId, teamId=$teamId, teamName=$teamName, teamNickname=$teamNickname, opponentClubId=$opponentClubId, opponentTeamId=$opponentTeamId, homeClubId=$homeClubId, homeTeamId=$homeTeamId, opponentTeamName=$opponentTeamName, opponentTeamNickname=$opponentTeamNickname, opponentFinalScore=$opponentFinalScore, playerId=$playerId, playerFirstname=$playerFirstname, playerLastname=$playerLastname, playerNickname=$playerNickname, playerPortraitImageUrl=$playerPortraitImageUrl, playerPortraitImage=$playerPortraitImage, assistingPlayerId=$assistingPlayerId, type=$type, outcome=$outcome, period=$period, minutesElapsed=$minutesElapsed, periodMinutesElapsed=$periodMinutesElapsed, injuryTimeElapsed=$injuryTimeElapsed, clubLogoUrl=$clubLogoUrl, opponentClubLogoUrl=$opponentClubLogoUrl)"
    }
}
