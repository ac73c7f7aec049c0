/*
 * Lists the reasons a card can carry. Each constant is bound by @SerializedName to the exact text
 * the JSON uses, so Gson maps a reason string straight to a constant and writes the same text
 * back.
 */
package de.lornevex.sdk.model.payloads.card

import com.google.gson.annotations.SerializedName

/**
 * Enum representing the possible reasons for cards.
 */
@Suppress("unused")
enum class CardReason(private val apiTag: String) {

	/**
	 * Each annotation string must match the JSON text exactly, spaces and parentheses included.
	 * The apiTag argument repeats that text, but Gson reads the annotation.
	 */
	@SerializedName("roughing")
	ROUGHING("roughing"),

	@SerializedName("foul")
	FOUL("foul"),

	@SerializedName("professional foul")
	PROFESSIONAL_FOUL("professional foul"),

	@SerializedName("insulting language")
	INSULTING_LANGUAGE("insulting language"),

	@SerializedName("delay of game")
	DELAY_OF_GAME("delay of game"),

	@SerializedName("handball")
	HANDBALL("handball"),

	@SerializedName("injured player on the field")
	INJURED_PLAYER_ON_THE_FIELD("injured player on the field"),

	@SerializedName("dive")
	DIVE("dive"),

	@SerializedName("jubilance")
	JUBILANCE("jubilance"),

	@SerializedName("not properly checked in the game")
	NOT_PROPERLY_CHECKED_IN("not properly checked in the game"),

	@SerializedName("distance to the wall")
	DISTANCE_TO_WALL("distance to the wall"),

	@SerializedName("bad sportsmanship")
	BAD_SPORTMANSHIP("bad sportsmanship"),

	@SerializedName("touching (ed) the referee")
	TOUCHING_THE_REFEREE("touching (ed) the referee"),

	@SerializedName("other")
	OTHER("other");

	companion object
}
