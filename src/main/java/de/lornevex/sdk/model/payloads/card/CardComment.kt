/*
 * Models a comment tied to a card, filled by Gson from the JSON keys named in @SerializedName and
 * usable as a match event or an activity payload. It has the same card, player, timing and club
 * fields as Card, plus a title and a notification flag, but no club emblem URL. Every property is
 * readable from outside and written only through its private setter. Three private helpers wrap
 * the player name fields, and equals, hashCode and toString go through them instead of the
 * properties. equals and hashCode cover the same fields in the same order.
 */
package de.lornevex.sdk.model.payloads.card

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * Data class for a card comment.
 */
class CardComment : MatchEventPayload, ActivityPayload {

	/**
	 * As in Card, the properties can be read from outside the class and are only written by Gson.
	 */
	@SerializedName("id")
	var id: Int = 0
		private set

	/**
	 * comment, recipientType, type, reason and playerPositionRegular are lateinit with no helper
	 * around them. equals, hashCode and toString read them directly, so each must be set from the
	 * JSON.
	 */
	@SerializedName("comment")
	lateinit var comment: String
		private set

	/**
	 * title is nullable and hashes as 0 when absent, while sendAsNotification keeps false when its
	 * key is missing.
	 */
	@SerializedName("title")
	var title: String? = null
		private set

	@SerializedName("send_as_notification")
	var sendAsNotification: Boolean = false
		private set

	@SerializedName("club_id")
	var clubId: Int = 0
		private set

	@SerializedName("recipient_type")
	lateinit var recipientType: String
		private set

	@SerializedName("recipient_id")
	var recipientId: Int = 0
		private set

	@SerializedName("type")
	lateinit var type: CardType
		private set

	@SerializedName("reason")
	lateinit var reason: CardReason
		private set

	/**
	 * All player name fields are lateinit here, the nickname included, while Card makes them
	 * nullable. equals, hashCode and toString treat a missing one as null.
	 */
	@SerializedName("player_firstname")
	lateinit var playerFirstname: String
		private set

	@SerializedName("player_lastname")
	lateinit var playerLastname: String
		private set

	@SerializedName("player_nickname")
	lateinit var playerNickname: String
		private set

	@SerializedName("player_uniform_number")
	var playerUniformNumber: Int = 0
		private set

	@SerializedName("player_position_regular")
	lateinit var playerPositionRegular: String
		private set

	@SerializedName("player_image_url")
	var playerImageUrl: String? = null
		private set

	@SerializedName("period")
	var period: Int = 0
		private set

	@SerializedName("minutes_elapsed")
	var minutesElapsed: Int? = null
		private set

	@SerializedName("period_minutes_elapsed")
	var periodMinutesElapsed: Int? = null
		private set

	@SerializedName("injury_time_elapsed")
	var injuryTimeElapsed: Int? = null
		private set

	@SerializedName("home_club_id")
	var homeClubId: Int = 0
		private set

	@SerializedName("away_club_id")
	var awayClubId: Int = 0
		private set

	@SerializedName("home_team_id")
	var homeTeamId: Int = 0
		private set

	@SerializedName("away_team_id")
	var awayTeamId: Int = 0
		private set

	/**
	 * Checks ::playerFirstname.isInitialized before reading, because reading an unset lateinit
	 * property throws UninitializedPropertyAccessException. The other two helpers follow the same
	 * pattern. Since they are private members of this class, equals can also call them on other.
	 */
	private fun playerFirstnameOrNull(): String? = if (::playerFirstname.isInitialized) playerFirstname else null

	private fun playerLastnameOrNull(): String? = if (::playerLastname.isInitialized) playerLastname else null

	private fun playerNicknameOrNull(): String? = if (::playerNickname.isInitialized) playerNickname else null
	/**
	 * Compares field by field and returns false at the first difference. Names go through the
	 * helpers, so two comments that both lack a first name match, while one lacking it and one
	 * with any first name differ.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CardComment) return false
		if (id != other.id) return false
		if (comment != other.comment) return false
		if (title != other.title) return false
		if (sendAsNotification != other.sendAsNotification) return false
		if (clubId != other.clubId) return false
		if (recipientType != other.recipientType) return false
		if (recipientId != other.recipientId) return false
		if (type != other.type) return false
		if (reason != other.reason) return false
		if (playerFirstnameOrNull() != other.playerFirstnameOrNull()) return false
		if (playerLastnameOrNull() != other.playerLastnameOrNull()) return false
		if (playerNicknameOrNull() != other.playerNicknameOrNull()) return false
		if (playerUniformNumber != other.playerUniformNumber) return false
		if (playerPositionRegular != other.playerPositionRegular) return false
		if (playerImageUrl != other.playerImageUrl) return false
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

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + comment.hashCode()
		result = 31 * result + (title?.hashCode() ?: 0)
		// The flag adds 1 or 0. Nineteen more steps follow, so two comments that differ only in it
		// end with hashes 31 to the 19th power apart, wrapped to Int. That gap is never 0, because
		// 31 is odd.
		result = 31 * result + (if (sendAsNotification) 1 else 0)
		result = 31 * result + clubId.hashCode()
		result = 31 * result + recipientType.hashCode()
		result = 31 * result + recipientId.hashCode()
		result = 31 * result + type.hashCode()
		result = 31 * result + reason.hashCode()
		// A name that was never set contributes 0 here through its helper, the same as a null
		// title or image URL.
		result = 31 * result + (playerFirstnameOrNull()?.hashCode() ?: 0)
		result = 31 * result + (playerLastnameOrNull()?.hashCode() ?: 0)
		result = 31 * result + (playerNicknameOrNull()?.hashCode() ?: 0)
		result = 31 * result + playerUniformNumber.hashCode()
		result = 31 * result + playerPositionRegular.hashCode()
		result = 31 * result + (playerImageUrl?.hashCode() ?: 0)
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
		return "CardComment(id=$id, comment=$comment, title=$title, sendAsNotification=$sendAsNotification, clubId=$clubId, recipientType=$recipientType, recipientId=$recipientId, type=$type, reason=$reason, playerFirstname=${playerFirstnameOrNull()}, playerLastname=${playerLastnameOrNull()}, playerNickname=${playerNicknameOrNull()}, playerUniformNumber=$playerUniformNumber, playerPositionRegular=$playerPositionRegular, playerImageUrl=$playerImageUrl, period=$period, minutesElapsed=$minutesElapsed, periodMinutesElapsed=$periodMinutesElapsed, injuryTimeElapsed=$injuryTimeElapsed, homeClubId=$homeClubId, awayClubId=$awayClubId, homeTeamId=$homeTeamId, awayTeamId=$awayTeamId)"
	}
}
