/*
 * Maps SDK news to NewsItem entries: the public overload passes each element to a private one that
 * builds a News, and that overload hands the parsed publish time on to the component conversion.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.common.News
import de.valvator.android.data.model.news.NewsItem
import org.threeten.bp.ZonedDateTime

object NewsFullscreenConverter {
    fun convert(newsItems: List<de.lornevex.sdk.model.news.News>): List<NewsItem> {
        return newsItems.map { convert(it) }
    }

    private fun convert(news: de.lornevex.sdk.model.news.News): News {
        val id = news.id.toString()
        val publishedAt = ZonedDateTime.parse(news.publishedAt).toInstant()
        val title = news.title
        val teaser = news.teaser
        // The first teaser image is the preview; an empty image list makes first() throw.
        val previewImageUrl = news.teaser.images.first().url
        val elements = NewsComponentsConverter.convert(news.components, publishedAt)

        // createdAt is parsed the same way as publishedAt, so both timestamps must be ISO zoned
        // strings.
        return News(
            id,
            publishedAt,
            null,
            null,
            "",
            teaser.description,
            null,
            news.category,
            title,
            previewImageUrl,
            "",
            elements,
            news.categoryId,
            ZonedDateTime.parse(news.createdAt).toInstant(),
            news.ranking,
            null
        )
    }
}
