/*
 * Turns a card activity from the live match stream into a yellow, red or yellow-red card item for
 * the match-day feed. It casts the payload to a card, replaces missing text fields with empty
 * strings, maps the payload card type through CardTypeConverter and picks an ad placement by
 * whether the card's club id is one of two listed ids.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.CardType
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.RedCard
import de.valvator.android.data.model.matchday.stream.YellowCard
import de.valvator.android.data.model.matchday.stream.YellowRedCard
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.card.Card
import org.threeten.bp.ZonedDateTime

object CardConverter {

    fun toMatchDayActivity(activity: Activity): MatchDayActivity? {
        // The cast throws a ClassCastException if the payload is not a Card, so callers must pass
        // only card activities.
        val card = activity.payload as Card
        val id = "${activity.id}"
        // ZonedDateTime.parse expects an ISO zoned timestamp and throws on any other format.
        val timestamp = ZonedDateTime.parse(activity.timestamp).toInstant()
        val comment = activity.comment ?: ""
        val playerFirstname = card.playerFirstname ?: ""
        val playerLastname = card.playerLastname ?: ""
        val cardType = CardTypeConverter.fromPayloadType(card.type)
        val minutesElapsed = activity.minutesElapsed
        val injuryTimeElapsed = activity.injuryTimeElapsed
        // Only club ids 2 and 1434 set this flag, and the flag also selects the home presenter
        // banner below.
        val isBvbCard = card.clubId in listOf(2, 1434)
        val playerImageUrl = sanitizeImageUrl(card.playerImageUrl ?: "")
        val placement = if (isBvbCard) {
            AdPlacement.MATCH_DAY_CARD_EVENT_HOME_PRESENTER_BANNER
        } else {
            AdPlacement.MATCH_DAY_CARD_EVENT_PRESENTER_BANNER
        }

        // A card type mapped to UNKNOWN falls to the else branch and gives null, so callers must
        // drop those activities.
        return when (cardType) {
            CardType.YELLOW_RED -> YellowRedCard(
                id,
                timestamp,
                minutesElapsed,
                injuryTimeElapsed,
                comment,
                placement,
                playerFirstname,
                playerLastname,
                isBvbCard,
                playerImageUrl
            )
            CardType.RED -> RedCard(
                id,
                timestamp,
                minutesElapsed,
                injuryTimeElapsed,
                comment,
                placement,
                playerFirstname,
                playerLastname,
                isBvbCard,
                playerImageUrl
            )
            CardType.YELLOW -> YellowCard(
                id,
                timestamp,
                minutesElapsed,
                injuryTimeElapsed,
                comment,
                placement,
                playerFirstname,
                playerLastname,
                isBvbCard,
                playerImageUrl
            )
            else -> null
        }
    }

    /**
     * The check looks at the whole url, so "missing" anywhere in it, not just in the file name,
     * clears it.
     */
    private fun sanitizeImageUrl(imageUrl: String): String {
        // Urls pointing to a missing image are replaced by an empty string
        return if (imageUrl.contains("missing")) {
            ""
        } else {
            imageUrl
        }
    }
}
