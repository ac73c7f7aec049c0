/*
 * Immutable MatchDayActivity entry carrying a video's title, preview image URL and video URL.
 */
package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

/**
 * Unlike StartSecondHalfExtraTime, adPlacement has no default here, so every caller must pass it,
 * null included.
 */
data class Video(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement?,
    val title: String,
    val previewImageUrl: String,
    val videoUrl: String
) : MatchDayActivity
