package de.valvator.android.data.model.matchday.stream

import de.valvator.android.data.model.advertisement.AdPlacement
import org.threeten.bp.Instant

/**
 * An embedded social post: its [html], the network's [originUrl], and a [fallbackUrl] and
 * [fallbackAuthor] for when the embed can't be shown.
 */
data class HtmlCode(
    override val id: String,
    override val publishedAt: Instant,
    override val minutesElapsed: Int?,
    override val injuryTimeElapsed: Int?,
    override val comment: String,
    override val adPlacement: AdPlacement?,
    val html: String,
    val originUrl: String,
    val fallbackUrl: String,
    val width: Int,
    val height: Int,
    val fallbackAuthor: String,
    val contentType: ContentType
) : MatchDayActivity
