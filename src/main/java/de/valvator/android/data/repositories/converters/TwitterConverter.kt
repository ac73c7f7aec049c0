package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.twitter.Twitter
import java.util.Locale
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

object TwitterConverter {
    fun convert(activity: Activity): MatchDayActivity {
        // Throws ClassCastException unless the payload is the SDK Twitter type.
        val twitter = activity.payload as Twitter
        // Picture, attachment, tweet type and URL come from generic activity fields, each null
        // becoming an empty string. Locale.ENGLISH keeps day and month names parsable on
        // non-English devices. An extended tweet's full text wins over the plain text.
        return de.valvator.android.data.model.matchday.stream.Twitter(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            type = activity.type ?: "",
            accountName = twitter.user.name,
            accountPictureUrl = activity.imageUrl ?: "",
            accountUsername = twitter.user.screenName,
            // Tweet timestamps come in the form "Wed Oct 10 20:19:24 +0000 2018"
            tweetPublishedAt = ZonedDateTime.parse(
                twitter.createdAt,
                DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy").withLocale(Locale.ENGLISH)
            ).toInstant(),
            tweetContent = twitter.extendedTweet?.fullText ?: twitter.text,
            tweetAttachmentImageUrl = activity.mediaUrl ?: "",
            tweetType = activity.subtitle ?: "",
            tweetUrl = activity.footer ?: "",
        )
    }
}
