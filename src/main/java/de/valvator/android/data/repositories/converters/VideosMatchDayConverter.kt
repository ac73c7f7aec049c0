/*
 * Converts a match-stream activity with a video payload into the app's Video event, using the same
 * shared id, time and comment fields as the other stream converters.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.Video
import de.lornevex.sdk.model.activity.Activity
import org.threeten.bp.ZonedDateTime

object VideosMatchDayConverter {

    fun toVideo(activity: Activity): Video {
        // The unchecked cast throws ClassCastException for any payload that is not a library
        // Video.
        val video = activity.payload as de.lornevex.sdk.model.payloads.video.Video
        val id = activity.id.toString()
        val publishedAt = ZonedDateTime.parse(activity.timestamp).toInstant()
        val minutesElapsed = activity.minutesElapsed
        val injuryTimeElapsed = activity.injuryTimeElapsed
        val comment = activity.comment ?: ""

        // Only the first link is used, and further links are ignored. An empty link list gives an
        // empty video URL, and the sixth argument is passed as null.
        return Video(
            id,
            publishedAt,
            minutesElapsed,
            injuryTimeElapsed,
            comment,
            null,
            title = video.title,
            previewImageUrl = video.previewImage.url,
            videoUrl = video.links.firstOrNull()?.url ?: "",
        )
    }
}
