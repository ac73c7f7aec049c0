/*
 * Models the end of extra time's second half in the match-day stream, with only the shared
 * MatchDayActivity fields and the same timetable banner default as the penalty shootout event.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

data class EndSecondHalfExtraTime(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement? = AdPlacement.MATCH_DAY_TIMETABLE_EVENT_PRESENTER_BANNER
) : MatchDayActivity
