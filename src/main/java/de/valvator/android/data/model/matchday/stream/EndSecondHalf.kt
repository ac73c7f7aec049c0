/*
 * Models the end of the second half in the match-day stream, with only the fields it overrides
 * from MatchDayActivity and the end-second-half banner as its default ad placement.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

data class EndSecondHalf(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement? = AdPlacement.MATCH_DAY_END_SECOND_HALF_EVENT_PRESENTER_BANNER
) : MatchDayActivity
