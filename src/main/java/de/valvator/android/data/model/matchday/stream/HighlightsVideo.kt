/*
 * Match-day stream entry for a highlights clip, adding a title, a preview image URL and a video
 * URL to the shared activity fields.
 */
package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

data class HighlightsVideo(
    override val id: String,
    override val publishedAt: Instant,
    override val comment: String,
    val title: String,
    val previewImageUrl: String,
    val videoUrl: String,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
) : MatchDayActivity
