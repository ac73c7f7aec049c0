package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

/**
 * Like the other extra-time events, this defaults to the timetable banner.
 */
data class EndFirstHalfExtraTime(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement? = AdPlacement.MATCH_DAY_TIMETABLE_EVENT_PRESENTER_BANNER
) : MatchDayActivity
