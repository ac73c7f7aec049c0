/*
 * Converts an activity with a video payload into a Video stream item; unlike the statistic
 * converters it is a class, so callers need an instance.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.Video
import de.lornevex.sdk.model.activity.Activity
import org.threeten.bp.ZonedDateTime

class VideosConverter {
    fun convert(activity: Activity): Video {
        // The SDK type is written out in full so it does not clash with the imported stream Video;
        // other payload types make the cast throw.
        val video = activity.payload as de.lornevex.sdk.model.payloads.video.Video
        // With no links the video URL is empty rather than throwing.
        return Video(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            comment = activity.comment ?: "",
            adPlacement = null,
            title = video.title,
            previewImageUrl = video.previewImage.url,
            videoUrl = video.links.firstOrNull()?.url ?: ""
        )
    }
}
