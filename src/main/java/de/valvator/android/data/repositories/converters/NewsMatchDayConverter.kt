/*
 * Builds the common News model from a match-day activity whose payload is a news item, filling
 * match, season and tournament from the activity itself. It follows the same mapping as
 * NewsDetailsConverter except for three things: those activity fields, a publish time taken from
 * the activity, and a looser rule for the landscape image.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.common.News as NewsCommon
import de.valvator.android.data.model.news.Image
import de.valvator.android.data.model.news.Orientation
import de.valvator.android.data.model.news.Size
import de.valvator.android.data.model.news.Teaser
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.news.News
import de.lornevex.sdk.model.payloads.news.Orientation as SdkOrientation
import org.threeten.bp.ZonedDateTime

object NewsMatchDayConverter {

    fun convert(activity: Activity): NewsCommon {
        // The cast throws ClassCastException if the activity carries any other payload type.
        val news = activity.payload as News
        // The publish time comes from the activity, not the payload, and is also the time handed
        // to every body component. createdAt still comes from the payload.
        val publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant()
        // Takes the first image that is not portrait, or the first image if every image is portrait.
        val imageLandscape = news.teaser.images.firstOrNull { it.orientation != SdkOrientation.PORTRAIT }
            ?: news.teaser.images.firstOrNull()
        // If all images are portrait, both picks land on the first image: with [portrait A,
        // portrait B], the landscape and portrait URLs are both A.
        val imagePortrait = news.teaser.images.firstOrNull { it.orientation == SdkOrientation.PORTRAIT }
        // A missing tournament name becomes the empty string, while matchId and seasonId pass
        // through as they are.
        return NewsCommon(
            news.id.toString(),
            publishedAt,
            activity.matchId,
            activity.seasonId,
            activity.tournamentName.orEmpty(),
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
