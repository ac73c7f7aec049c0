/*
 * Marks the second-half kickoff as a MatchDayActivity; its adPlacement defaults to the second-half
 * kickoff presenter banner, and the nullable type lets a caller set it to null.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

data class StartSecondHalf(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement? = AdPlacement.MATCH_DAY_KICKOFF_SECOND_HALF_EVENT_PRESENTER_BANNER
) : MatchDayActivity
