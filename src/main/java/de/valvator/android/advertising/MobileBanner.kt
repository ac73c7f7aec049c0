package de.valvator.android.advertising

import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.matchday.stream.MatchDayActivity

import org.threeten.bp.Instant

/**
 * Single shared instance with a fixed id. publishedAt is taken once, at first initialisation.
 */
object MobileBanner: MatchDayActivity {
    private const val bannerId = "mobile banner"

    override val id: String get() = bannerId
    override val publishedAt: Instant = Instant.now()
    override val minutesElapsed: Int? = null
    override val injuryTimeElapsed: Int? = null
    override val comment: String = ""
    override val adPlacement: AdPlacement? = AdPlacement.MATCH_DAY_MOBILE_BANNER
}
