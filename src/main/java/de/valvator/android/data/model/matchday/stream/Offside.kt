/*
 * Reports the home and away offside counts in the match-day stream.
 */
package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

/**
 * Of these entries, only this one also implements AnimatableMatchDayStreamItem.
 */
data class Offside(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    val offsidesHome: Int,
    val offsidesAway: Int
) : MatchDayActivity, AnimatableMatchDayStreamItem
