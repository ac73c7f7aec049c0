/*
 * Builds a plain text comment item for the match-day stream from a live activity, copying id,
 * elapsed minutes and injury time and turning the zoned timestamp into an Instant.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.Comment
import de.lornevex.sdk.model.activity.Activity
import org.threeten.bp.ZonedDateTime

object CommentConverter {

    fun toComment(activity: Activity): Comment {
        val id = "${activity.id}"
        // Throws if the timestamp is not an ISO zoned date-time.
        val timestamp = ZonedDateTime.parse(activity.timestamp).toInstant()
        val minutesElapsed = activity.minutesElapsed
        val injuryTimeElapsed = activity.injuryTimeElapsed
        val comment = activity.comment ?: ""

        return Comment(
            id,
            timestamp,
            minutesElapsed,
            injuryTimeElapsed,
            comment
        )
    }
}
