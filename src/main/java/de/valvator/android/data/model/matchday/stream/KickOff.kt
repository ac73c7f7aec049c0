/*
 * Marks kick-off in the match-day stream and carries only the fields that MatchDayActivity
 * requires.
 */
package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

data class KickOff(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
) : MatchDayActivity
