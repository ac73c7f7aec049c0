/*
 * Maps the two SDK card type enums, one from stream payloads and one from match facts, onto the
 * app's single CardType so both sources compare alike. Any value other than yellow, red and
 * yellow-red becomes UNKNOWN instead of failing.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.CardType
import de.lornevex.sdk.model.matchfacts.CardType as MatchFactsCardType
import de.lornevex.sdk.model.payloads.card.CardType as PayloadCardType

object CardTypeConverter {

    fun fromPayloadType(cardType: PayloadCardType): CardType {
        return when (cardType) {
            PayloadCardType.YELLOW -> CardType.YELLOW
            PayloadCardType.RED -> CardType.RED
            PayloadCardType.YELLOW_RED -> CardType.YELLOW_RED
            else -> CardType.UNKNOWN
        }
    }

    fun fromMatchFactsType(cardType: MatchFactsCardType): CardType {
        return when (cardType) {
            MatchFactsCardType.YELLOW -> CardType.YELLOW
            MatchFactsCardType.RED -> CardType.RED
            MatchFactsCardType.YELLOW_RED -> CardType.YELLOW_RED
            else -> CardType.UNKNOWN
        }
    }
}
