/*
 * Models a stream entry that only marks a banner slot; with no arguments it targets the match-day
 * mobile banner placement.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

data class MobileBanner(
    override val id: String = "mobile banner",
    override val publishedAt: Instant = Instant.now(),
    override val minutesElapsed: Int? = null,
    override val injuryTimeElapsed: Int? = null,
    override val comment: String = "",
    override val adPlacement: AdPlacement? = AdPlacement.MATCH_DAY_MOBILE_BANNER
) : MatchDayActivity
