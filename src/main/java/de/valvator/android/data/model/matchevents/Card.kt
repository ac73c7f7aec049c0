/*
 * Records a card as a MatchEvent, with a non-null elapsed minute, its CardType and the player's
 * name.
 */
package de.valvator.android.data.model.matchevents

import de.valvator.android.data.model.CardType
import org.threeten.bp.Instant

/**
 * A plain class, so instances compare by reference.
 */
class Card(
    override val id: String,
    override val publishedAt: Instant,
    val minutesElapsed: Int,
    val cardType: CardType,
    val playerName: String,
    val isCardForBvb: Boolean
) : MatchEvent
