package de.valvator.android.data.model.news

import org.threeten.bp.Instant

/** A tweet of a news list: its [text] without links, the account [name] and the tweet's [url]. */
data class Twitter(
    override val id: String,
    override val publishedAt: Instant,
    val text: String,
    val name: String,
    val url: String,
    override val title: String,
    val profileImageUrl: String,
    val imageUrl: String,
    val videoUrl: String?
) : NewsItem
