/*
 * Marks the first-half kickoff as a MatchDayActivity; its adPlacement defaults to the first-half
 * kickoff presenter banner unless a caller passes another value or null.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

data class StartFirstHalf(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement? = AdPlacement.MATCH_DAY_KICKOFF_FIRST_HALF_EVENT_PRESENTER_BANNER
) : MatchDayActivity
