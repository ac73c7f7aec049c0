package de.valvator.android.data.model.news

import org.threeten.bp.Instant

/** An Instagram post of a news list; a video shows its thumbnail as [imageUrl]. */
data class Instagram(
    override val id: String,
    override val publishedAt: Instant,
    val text: String,
    val name: String,
    val profileImageUrl: String,
    override val title: String,
    val imageUrl: String,
    val videoUrl: String?,
    val isVideo: Boolean,
    val url: String
) : NewsItem
