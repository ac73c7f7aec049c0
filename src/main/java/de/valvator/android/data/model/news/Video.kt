package de.valvator.android.data.model.news

import org.threeten.bp.Instant

/** A video of a news list; [url] opens it, [sourceType] tells which player. */
data class Video(
    override val id: String,
    override val publishedAt: Instant,
    override val title: String,
    val thumbnailUrl: String?,
    val imageUrl: String?,
    val url: String,
    val sourceType: VideoSourceType
) : NewsItem
