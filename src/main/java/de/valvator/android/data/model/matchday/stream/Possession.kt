/*
 * Match-day stream entry carrying the home and away possession figures as separate integers
 * alongside the shared activity fields.
 */
package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

data class Possession(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    val possessionHome: Int,
    val possessionAway: Int
) : MatchDayActivity
