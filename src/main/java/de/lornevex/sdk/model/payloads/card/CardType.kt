/*
 * Maps the three card colours to their JSON strings through @SerializedName, so Gson can fill the
 * type field of Card and CardComment.
 */
package de.lornevex.sdk.model.payloads.card

import com.google.gson.annotations.SerializedName

/**
 * Enum representing the possible card types.
 */
enum class CardType(private val apiTag: String) {

	@SerializedName("yellow-card")
	YELLOW("yellow-card"),

	@SerializedName("red-card")
	RED("red-card"),

	@SerializedName("yellowred-card")
	YELLOW_RED("yellowred-card");

	companion object
}
