package de.valvator.android.advertising

import de.valvator.android.data.model.matchday.stream.MatchDayActivity

import org.threeten.bp.Instant

/**
 * Single shared instance with a fixed id. createdAt is taken once, at first initialisation.
 */
object MobileBanner: MatchDayActivity {
    private const val bannerId = "mobile banner"

    override val id: String get() = bannerId
    override val createdAt: Instant = Instant.now()
    override val firstInteger: Int? = null
    override val secondInteger: Int? = null
    override val comment: String = ""
}
