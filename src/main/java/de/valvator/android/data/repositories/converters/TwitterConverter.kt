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
        // Picture, attachment, video and URL come from generic activity fields, each null
        // becoming an empty string. Locale.ENGLISH keeps day and month names parsable on
        // non-English devices. An extended tweet's full text wins over the plain text.
        return de.valvator.android.data.model.matchday.stream.Twitter(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            comment = activity.comment ?: "",
            accountName = twitter.user.name,
            accountImageUrl = activity.imageUrl ?: "",
            accountHandle = twitter.user.screenName,
            // Tweet timestamps come in the form "Wed Oct 10 20:19:24 +0000 2018"
            tweetPublishedAt = ZonedDateTime.parse(
                twitter.createdAt,
                DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy").withLocale(Locale.ENGLISH)
            ).toInstant(),
            textBody = twitter.extendedTweet?.fullText ?: twitter.text,
            imageUrl = activity.mediaUrl ?: "",
            videoUrl = activity.videoUrl ?: "",
            tweetUrl = activity.footer ?: "",
        )
    }
}
