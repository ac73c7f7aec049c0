/*
 * A full-screen ad treated as a NewsItem. The id defaults to a random UUID and publishedAt to the
 * current instant, so two ads built with default ids are not equal.
 */
package de.valvator.android.data.model

import de.valvator.android.data.model.news.NewsItem
import org.threeten.bp.Instant
import java.util.UUID

data class NewsFullScreenAd(
    override val id: String = UUID.randomUUID().toString(),
    override val publishedAt: Instant = Instant.now(),
    override val title: String = "",
    val clickUrl: String,
    val width: Int,
    val height: Int) : NewsItem
