/*
 * Copies an image activity's shared fields, its image URL and its description into the app's Image
 * stream entry.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.Image
import de.lornevex.sdk.model.activity.Activity
import org.threeten.bp.ZonedDateTime

object ImageConverter {
    fun convert(activity: Activity): Image {
        // Throws ClassCastException for any payload that is not the SDK image type. createdAt must
        // also parse as a zoned date-time.
        val image = activity.payload as de.lornevex.sdk.model.payloads.image.Image

        return Image(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.createdAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            comment = activity.comment ?: "",
            adPlacement = null,
            imageUrl = image.image.url,
            description = image.description,
        )
    }
}
