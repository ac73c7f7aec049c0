/*
 * Models one card given in a match, filled by Gson from the JSON keys named in @SerializedName and
 * usable as an activity or a match event payload. It carries the card's recipient, type and
 * reason, player details, match timing, and the home and away club and team ids. Only a few
 * properties have a public getter. Their setters and every other field are private, so outside the
 * class only reflection, as Gson uses, writes them. equals and hashCode walk the same fields in
 * the same order, so equal cards get equal hashes.
 */
package de.lornevex.sdk.model.payloads.card

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.MatchEventPayload

/**
 * Data class for a card.
 */
class Card : ActivityPayload, MatchEventPayload {

	@SerializedName("id")
	var id: Int = 0
		private set

	/**
	 * comment, recipientType, type, reason and playerPositionRegular are lateinit and are read
	 * directly by equals, hashCode and toString. Those calls need each key present in the JSON
	 * with a non-null value.
	 */
	@SerializedName("comment")
	private lateinit var comment: String

	@SerializedName("club_id")
	var clubId: Int = 0
		private set

	@SerializedName("recipient_type")
	private lateinit var recipientType: String

	@SerializedName("recipient_id")
	private var recipientId: Int = 0

	@SerializedName("type")
	lateinit var type: CardType
		private set

	@SerializedName("reason")
	private lateinit var reason: CardReason

	/**
	 * The player name and image fields are nullable, so a missing key leaves null. equals compares
	 * them with null-safe !=, and hashCode counts a null as 0.
	 */
	@SerializedName("player_firstname")
	var playerFirstname: String? = null
		private set

	@SerializedName("player_lastname")
	var playerLastname: String? = null
		private set

	@SerializedName("player_nickname")
	private var playerNickname: String? = null

	@SerializedName("player_uniform_number")
	private var playerUniformNumber: Int = 0

	@SerializedName("player_position_regular")
	private lateinit var playerPositionRegular: String

	@SerializedName("player_image_url")
	var playerImageUrl: String? = null
		private set

	@SerializedName("period")
	private var period: Int = 0

	/**
	 * The elapsed-time fields are Int?, so an absent value stays null and is not equal to 0. Plain
	 * Int fields such as period keep 0 when their key is missing.
	 */
	@SerializedName("minutes_elapsed")
	var minutesElapsed: Int? = null
		private set

	@SerializedName("period_minutes_elapsed")
	private var periodMinutesElapsed: Int? = null

	@SerializedName("injury_time_elapsed")
	private var injuryTimeElapsed: Int? = null

	@SerializedName("away_club_id")
	private var awayClubId: Int = 0

	@SerializedName("away_team_id")
	private var awayTeamId: Int = 0

	@SerializedName("home_club_id")
	private var homeClubId: Int = 0

	@SerializedName("home_team_id")
	private var homeTeamId: Int = 0

	/**
	 * The property is named clubLogoUrl but reads the JSON key club_emblem_url. Renaming the
	 * property keeps the mapping, but changing the annotation text breaks it.
	 */
	@SerializedName("club_emblem_url")
	private var clubLogoUrl: String? = null
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Card) return false
		if (id != other.id) return false
		if (comment != other.comment) return false
		if (clubId != other.clubId) return false
		if (recipientType != other.recipientType) return false
		if (recipientId != other.recipientId) return false
		if (type != other.type) return false
		if (reason != other.reason) return false
		if (playerFirstname != other.playerFirstname) return false
		if (playerLastname != other.playerLastname) return false
		if (playerNickname != other.playerNickname) return false
		if (playerUniformNumber != other.playerUniformNumber) return false
		if (playerPositionRegular != other.playerPositionRegular) return false
		if (playerImageUrl != other.playerImageUrl) return false
		if (period != other.period) return false
		if (minutesElapsed != other.minutesElapsed) return false
		if (periodMinutesElapsed != other.periodMinutesElapsed) return false
		if (injuryTimeElapsed != other.injuryTimeElapsed) return false
		if (awayClubId != other.awayClubId) return false
		if (awayTeamId != other.awayTeamId) return false
		if (homeClubId != other.homeClubId) return false
		if (homeTeamId != other.homeTeamId) return false
		return if (clubLogoUrl != other.clubLogoUrl) false else true
	}

	/**
	 * Starts from id and folds in each field as 31 * result + hash. With id 7 the first value is
	 * 7, and a null nullable field adds 0 at its step instead of throwing.
	 */
	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + comment.hashCode()
		result = 31 * result + clubId.hashCode()
		result = 31 * result + recipientType.hashCode()
		result = 31 * result + recipientId.hashCode()
		result = 31 * result + type.hashCode()
		result = 31 * result + reason.hashCode()
		result = 31 * result + (playerFirstname?.hashCode() ?: 0)
		result = 31 * result + (playerLastname?.hashCode() ?: 0)
		result = 31 * result + (playerNickname?.hashCode() ?: 0)
		result = 31 * result + playerUniformNumber.hashCode()
		result = 31 * result + playerPositionRegular.hashCode()
		result = 31 * result + (playerImageUrl?.hashCode() ?: 0)
		result = 31 * result + period.hashCode()
		result = 31 * result + (minutesElapsed?.hashCode() ?: 0)
		result = 31 * result + (periodMinutesElapsed?.hashCode() ?: 0)
		result = 31 * result + (injuryTimeElapsed?.hashCode() ?: 0)
		result = 31 * result + awayClubId.hashCode()
		result = 31 * result + awayTeamId.hashCode()
		result = 31 * result + homeClubId.hashCode()
		result = 31 * result + homeTeamId.hashCode()
		result = 31 * result + (clubLogoUrl?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "Card(id=$id, comment=$comment, clubId=$clubId, recipientType=$recipientType, recipientId=$recipientId, type=$type, reason=$reason, playerFirstname=$playerFirstname, playerLastname=$playerLastname, playerNickname=$playerNickname, playerUniformNumber=$playerUniformNumber, playerPositionRegular=$playerPositionRegular, playerImageUrl=$playerImageUrl, period=$period, minutesElapsed=$minutesElapsed, periodMinutesElapsed=$periodMinutesElapsed, injuryTimeElapsed=$injuryTimeElapsed, awayClubId=$awayClubId, awayTeamId=$awayTeamId, homeClubId=$homeClubId, homeTeamId=$homeTeamId, clubLogoUrl=$clubLogoUrl)"
	}
}
