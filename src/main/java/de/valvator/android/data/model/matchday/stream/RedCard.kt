/*
 * A red card event in the match-day stream, implementing MatchDayActivity without a default ad
 * placement, and adding the player's name, an optional player image URL and the isCardForBvb flag.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

data class RedCard(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement?,
    val playerFirstName: String,
    val playerLastName: String,
    val isCardForBvb: Boolean,
    val playerImageUrl: String?
) : MatchDayActivity
