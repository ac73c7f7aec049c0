package de.valvator.android.data.model.news

import org.threeten.bp.Instant

/** A Facebook post of a news list, posted by the account [name]; [url] opens it. */
data class Facebook(
    override val id: String,
    override val publishedAt: Instant,
    val name: String,
    val url: String,
    override val title: String,
    val text: String,
    val imageUrl: String?
) : NewsItem
