/*
 * Marks the end of the match in the stream, adding both clubs' URLs and the final scores, which
 * are non-null, unlike the elapsed minutes.
 */
package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

data class MatchEnd(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    val homeClubUrl: String,
    val awayClubUrl: String,
    val homeFinalScore: Int,
    val awayFinalScore: Int
) : MatchDayActivity
