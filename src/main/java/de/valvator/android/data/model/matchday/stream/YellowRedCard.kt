/*
 * Holds one yellow-red card entry of the match-day stream as a MatchDayActivity; its properties
 * are the same as YellowCard's.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

/**
 * Only the class tells this entry apart from YellowCard, so code must branch on type; data-class
 * equality never equates the two.
 */
data class YellowRedCard(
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
