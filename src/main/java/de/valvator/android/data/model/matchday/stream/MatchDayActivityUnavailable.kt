/*
 * Stands in the stream for an entry that cannot be shown.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

object MatchDayActivityUnavailable : MatchDayActivity {
    override val id: String = "unavailable"
    /**
     * Set once, when the object is first initialised, so every read returns that same instant.
     */
    override val publishedAt: Instant = Instant.now()
    override val comment: String = ""
    override val minutesElapsed: Int? = null
    override val injuryTimeElapsed: Int? = null
    override val adPlacement: AdPlacement? = null
}
