/*
 * Turns a statistics activity into a Corners stream item, copying the shared activity fields and
 * reading the home and away corner counts from the payload.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.Corners
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.stats.Statistics
import org.threeten.bp.ZonedDateTime

object CornersConverter {
    fun convert(activity: Activity): Corners {
        val statistics = activity.payload as Statistics
        // Index 0 is home and index 1 is away; fewer than two values makes the indexing throw.
        return Corners(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            comment = activity.comment ?: "",
            cornersHome = statistics.values[0].toInt(),
            cornersAway = statistics.values[1].toInt()
        )
    }
}
