/*
 * Holds one yellow-card entry of the match-day stream as a MatchDayActivity, with player details
 * alongside the shared activity fields.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

/**
 * As a data class, instances with equal properties compare equal; both minute fields are nullable,
 * so readers must handle absent times.
 */
data class YellowCard(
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
