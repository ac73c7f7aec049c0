/*
 * Flattens an SDK news stream into a list of app NewsItem cards. convertStream walks the items in
 * order, and convertItem dispatches on each item's type tag, casting the target to the matching
 * SDK class and handing it to a per-type mapper. Unknown items and videos without any link come
 * back as null and are dropped, so the output may be shorter than the input but keeps its order.
 */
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

    /**
     * Maps an in-stream article to the common News model. Unlike the detail converters, it sets
     * match and season to 0 rather than null, takes the title from the teaser, leaves the teaser
     * subtitle null and uses the teaser text as the description.
     */
    private fun convertNews(news: NewsStreamNews): NewsCommon {
        val publishedAt = ZonedDateTime.parse(news.publishedAt).toInstant()
        // Any image that is not portrait serves as the landscape image
        val imageLandscape = news.teaser.images.firstOrNull { it.orientation != SdkOrientation.PORTRAIT }
        val imagePortrait = news.teaser.images.firstOrNull { it.orientation == SdkOrientation.PORTRAIT }
        return NewsCommon(
            news.id.toString(),
            publishedAt,
            0,
            0,
            "",
            news.teaser.text,
            null,
            news.category,
            news.teaser.title,
            imageLandscape?.url.orEmpty(),
            imagePortrait?.url.orEmpty(),
            NewsStreamComponentsConverter.convert(news.newsComponents, publishedAt),
            news.categoryId,
            ZonedDateTime.parse(news.createdAt).toInstant(),
            news.ranking,
            Teaser(
                news.teaser.images.map {
                    Image(
                        it.description,
                        it.copyright,
                        it.height,
                        Orientation.valueOf(it.orientation.name),
                        Size(
                            it.size.large,
                            it.size.medium,
                            it.size.small
                        ),
                        it.url,
                        it.width
                    )
                },
                news.teaser.title,
                null,
                news.teaser.text
            ),
        )
    }

    /**
     * The Elvis return leaves the whole function with null when the video has no links, so such a
     * video yields no card at all. Only the first link's URL is kept.
     */
    private fun convertVideo(video: Video): NewsItem? {
        return de.valvator.android.data.model.news.Video(
            video.id.toString(),
            ZonedDateTime.parse(video.publishedAt).toInstant(),
            video.title,
            video.previewImages.thumbnail,
            video.coverImage?.large,
            video.videoLinks.firstOrNull()?.url ?: return null,
            VideoSourceTypeConverter.toVideoSourceType(video.sourceType)
        )
    }

    /**
     * Facebook posts use createdTime as their timestamp, and a missing subhead becomes the empty
     * string.
     */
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
     * For a retweet, the retweeted post's full text replaces the outer text. The regex then
     * removes each run of one whitespace character plus a word starting with http: "Great win
     * http123" becomes "Great win", while a link at the very start, with no whitespace before it,
     * stays.
     */
    private fun convertTwitter(twitter: Twitter): NewsItem {
        // Drop links that follow whitespace from the tweet text
        val text = (twitter.twitterSource.retweetedStatus?.fullText ?: twitter.twitterSource.text).replace(Regex("""\s(http[^\s]+)"""), "")
        return de.valvator.android.data.model.news.Twitter(
            twitter.id.toString(),
            ZonedDateTime.parse(twitter.publishedAt).toInstant(),
            text,
            twitter.account.name,
            twitter.externalUrl,
            // the stream gives posts no title: the card shows the tweet's text as its title
            text,
            twitter.profileImageUrl.orEmpty(),
            twitter.imageUrl.orEmpty(),
            twitter.videoUrl
        )
    }

    /**
     * For a post whose media type is exactly "VIDEO", the thumbnail stands in for the image and
     * the video flag is set. The caption, or the empty string, fills both text slots.
     */
    private fun convertInstagram(instagram: Instagram): NewsItem {
        val isVideo = (instagram.instagramSource.mediaType == "VIDEO")
        val imageUrl = if (isVideo) instagram.instagramSource.thumbnailUrl else instagram.imageUrl
        return de.valvator.android.data.model.news.Instagram(
            instagram.id.toString(),
            ZonedDateTime.parse(instagram.publishedAt).toInstant(),
            instagram.instagramSource.caption.orEmpty(),
            instagram.account.name,
            instagram.profileImageUrl.orEmpty(),
            instagram.instagramSource.caption.orEmpty(),
            imageUrl.orEmpty(),
            instagram.videoUrl,
            isVideo,
            instagram.externalUrl
        )
    }

    /**
     * The when covers every NewsStreamType constant, so an added constant stops compilation until
     * it is handled. A target whose class does not match its type tag throws ClassCastException.
     */
    private fun convertItem(newsStreamItem: NewsStreamItem): NewsItem? {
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

    fun convertStream(newsStream: NewsStream): List<NewsItem> {
        return newsStream.items.mapNotNull { convertItem(it) }
    }
}
