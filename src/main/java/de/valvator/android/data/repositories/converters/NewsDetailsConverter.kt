/*
 * Turns an SDK news detail into the app's common News model. Timestamps are parsed to Instants,
 * teaser images are picked by orientation, and body components go through NewsComponentsConverter
 * with the publish time. Match, season and tournament slots are left null or empty, and the teaser
 * description also fills the summary field.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.common.News as NewsCommon
import de.valvator.android.data.model.news.Image
import de.valvator.android.data.model.news.Orientation
import de.valvator.android.data.model.news.Size
import de.valvator.android.data.model.news.Teaser
import de.lornevex.sdk.model.news.News
import de.lornevex.sdk.model.news.Orientation as SdkOrientation
import org.threeten.bp.ZonedDateTime

object NewsDetailsConverter {

    fun convert(news: News): NewsCommon {
        // ZonedDateTime.parse needs an ISO-8601 date-time with an offset or zone and throws
        // DateTimeParseException otherwise. createdAt below is parsed the same way.
        val publishedAt = ZonedDateTime.parse(news.publishedAt).toInstant()
        // Only an exact LANDSCAPE tag qualifies here, so when there is no landscape image the URL
        // passed on is the empty string.
        val imageLandscape = news.teaser.images.firstOrNull { it.orientation == SdkOrientation.LANDSCAPE }
        val imagePortrait = news.teaser.images.firstOrNull { it.orientation == SdkOrientation.PORTRAIT }
        return NewsCommon(
            news.id.toString(),
            publishedAt,
            null,
            null,
            "",
            news.teaser.description,
            null,
            news.category,
            news.title,
            imageLandscape?.url.orEmpty(),
            imagePortrait?.url.orEmpty(),
            NewsComponentsConverter.convert(news.components, publishedAt),
            news.categoryId,
            ZonedDateTime.parse(news.createdAt).toInstant(),
            news.ranking,
            Teaser(
                news.teaser.images.map {
                    // Orientation.valueOf maps by enum name, so an SDK orientation with no
                    // same-named app constant throws IllegalArgumentException.
                    Image(
                        it.alt,
                        it.copyright,
                        it.height,
                        Orientation.valueOf(it.orientation.name),
                        Size(
                            it.sizes.large,
                            it.sizes.medium,
                            it.sizes.small
                        ),
                        it.url,
                        it.width
                    )
                },
                news.teaser.title,
                news.teaser.subtitle,
                news.teaser.description
            )
        )
    }
}
