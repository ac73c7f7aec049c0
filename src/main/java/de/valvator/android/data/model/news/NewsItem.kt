package de.valvator.android.data.model.news

import org.threeten.bp.Instant

/** An entry of a news list: an article or a social or video post. */
interface NewsItem {
    val id: String
    val publishedAt: Instant
    val title: String?
}
