package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.common.News as NewsCommon
import de.valvator.android.data.model.news.Image
import de.valvator.android.data.model.news.NewsItem
import de.valvator.android.data.model.news.Orientation
import de.valvator.android.data.model.news.Size
import de.valvator.android.data.model.news.Teaser
import de.lornevex.sdk.model.news.Orientation as SdkOrientation
import de.lornevex.sdk.model.newsstream.NewsStream
import de.lornevex.sdk.model.newsstream.NewsStreamItem
import de.lornevex.sdk.model.newsstream.targets.NewsStreamType
import de.lornevex.sdk.model.newsstream.targets.facebook.Facebook
import de.lornevex.sdk.model.newsstream.targets.instagram.Instagram
import de.lornevex.sdk.model.newsstream.targets.news.News as NewsStreamNews
import de.lornevex.sdk.model.newsstream.targets.twitter.Twitter
import de.lornevex.sdk.model.newsstream.targets.video.Video
import org.threeten.bp.ZonedDateTime

object NewsStreamConverter {

    private fun convertNews(news: NewsStreamNews): NewsCommon {
        val publishedAt = ZonedDateTime.parse(news.publishedAt).toInstant()
        // Any image that is not portrait serves as the landscape image
        val imageLandscape = news.teaser.images.firstOrNull { it.orientation != SdkOrientation.PORTRAIT }
        val imagePortrait = news.teaser.images.firstOrNull { it.orientation == SdkOrientation.PORTRAIT }
        // Match and season ids are 0 here, not null as in the other news converters.
        return NewsCommon(
            news.id.toString(),
            publishedAt,
            0,
            0,
            "",
            news.teaser.description,
            null,
            news.category,
            news.title,
            imageLandscape?.url.orEmpty(),
            imagePortrait?.url.orEmpty(),
            NewsStreamComponentsConverter.convert(news.components, publishedAt),
            news.categoryId,
            ZonedDateTime.parse(news.createdAt).toInstant(),
            news.ranking,
            Teaser(
                news.teaser.images.map {
                    // valueOf throws IllegalArgumentException for an SDK orientation name the app
                    // enum lacks.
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
            ),
        )
    }

    /**
     * A video with no links returns null from the whole function, and convertStream then drops it.
     * Only the first link is used.
     */
    private fun convertVideo(video: Video): NewsItem? {
        return de.valvator.android.data.model.news.Video(
            video.id.toString(),
            ZonedDateTime.parse(video.publishedAt).toInstant(),
            video.title,
            video.source.id,
            video.coverImage?.url,
            video.links.firstOrNull()?.url ?: return null,
            VideoSourceTypeConverter.toVideoSourceType(video.sourceType)
        )
    }

    private fun convertFacebook(facebook: Facebook): NewsItem {
        return de.valvator.android.data.model.news.Facebook(
            facebook.id.toString(),
            ZonedDateTime.parse(facebook.createdTime).toInstant(),
            facebook.account.name,
            facebook.link.url,
            facebook.title,
            facebook.subhead.orEmpty(),
            facebook.imageUrl
        )
    }

    /**
     * Uses the retweeted text when there is one. The regex also removes the whitespace before each
     * link, so "Goal! <link>" becomes "Goal!". A link at the very start of the text stays.
     */
    private fun convertTwitter(twitter: Twitter): NewsItem {
        // Drop links that follow whitespace from the tweet text
        val text = (twitter.tweet.retweetedStatus?.text ?: twitter.tweet.text).replace(Regex("""\s(http[^\s]+)"""), "")
        return de.valvator.android.data.model.news.Twitter(
            twitter.id.toString(),
            ZonedDateTime.parse(twitter.createdTime).toInstant(),
            text,
            twitter.user.name,
            twitter.user.url,
            twitter.title,
            twitter.profileImageUrl.orEmpty(),
            twitter.imageUrl.orEmpty(),
            twitter.videoUrl
        )
    }

    private fun convertInstagram(instagram: Instagram): NewsItem {
        // The media type is compared case-sensitively. Videos show their thumbnail in place of the
        // post image.
        val isVideo = (instagram.media.mediaType == "VIDEO")
        val imageUrl = if (isVideo) instagram.media.thumbnailUrl else instagram.imageUrl
        return de.valvator.android.data.model.news.Instagram(
            instagram.id.toString(),
            ZonedDateTime.parse(instagram.createdTime).toInstant(),
            instagram.media.caption.orEmpty(),
            instagram.user.name.orEmpty(),
            instagram.user.profilePictureUrl.orEmpty(),
            instagram.title.orEmpty(),
            imageUrl.orEmpty(),
            instagram.videoUrl,
            isVideo
        )
    }

    private fun convertItem(newsStreamItem: NewsStreamItem): NewsItem? {
        // Each cast assumes the target's class matches the declared type. A mismatch throws
        // ClassCastException for the whole stream. Both video types share one converter.
        return when (newsStreamItem.type) {
            NewsStreamType.GRAPH_INSTAGRAM -> convertInstagram(newsStreamItem.target as Instagram)
            NewsStreamType.FACEBOOK -> convertFacebook(newsStreamItem.target as Facebook)
            NewsStreamType.TWITTER -> convertTwitter(newsStreamItem.target as Twitter)
            NewsStreamType.YOUTUBE_VIDEO,
            NewsStreamType.VIDEO -> convertVideo(newsStreamItem.target as Video)
            NewsStreamType.NEWS_ITEM -> convertNews(newsStreamItem.target as NewsStreamNews)
            NewsStreamType.UNKNOWN -> null
        }
    }

    /**
     * Keeps the stream order and drops UNKNOWN items and videos without links. A date that fails
     * to parse throws for the entire stream.
     */
    fun convertStream(newsStream: NewsStream): List<NewsItem> {
        return newsStream.items.mapNotNull { convertItem(it) }
    }
}
