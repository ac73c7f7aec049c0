/*
 * Marks the end of a numbered match period. As a plain class, it compares by identity rather than
 * by fields.
 */
package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

class PeriodEnd(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    val period: Int
) : MatchDayActivity
