/*
 * Models the end-of-match event in the match-day stream, adding both clubs' ids and final scores
 * to the shared MatchDayActivity fields, with the end-match banner as its default ad placement.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

data class EndMatch(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    val homeClubId: Int,
    val guestClubId: Int,
    val homeScore: Int,
    val guestScore: Int,
    override val adPlacement: AdPlacement? = AdPlacement.MATCH_DAY_END_MATCH_EVENT_PRESENTER_BANNER
) : MatchDayActivity
