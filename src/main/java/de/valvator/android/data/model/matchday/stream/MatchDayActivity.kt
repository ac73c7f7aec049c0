package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

/**
 * Common shape of every stream entry; both match-minute fields may be null. An entry without an ad
 * placement shows no banner.
 */
interface MatchDayActivity {
    val id: String
    val publishedAt: Instant
    val comment: String
    val minutesElapsed: Int?
    val injuryTimeElapsed: Int?
    val adPlacement: AdPlacement? get() = null
}
