/*
 * Models a marketing stream entry with a caption, an image address and a click-through address;
 * adPlacement must always be passed, even as null.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

data class Marketing (
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement?,
    val caption: String,
    val imageUrl: String,
    val clickUrl: String
): MatchDayActivity
