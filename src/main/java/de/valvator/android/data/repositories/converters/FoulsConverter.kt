/*
 * Converts a statistics activity into a Fouls item; the payload cast, the parsed publish instant
 * and the copied match clock are the same as in the other statistic converters.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.Fouls
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.stats.Statistics
import org.threeten.bp.ZonedDateTime

object FoulsConverter {
    fun convert(activity: Activity): Fouls {
        val statistics = activity.payload as Statistics
        // publishedAt must parse as a zoned date-time, otherwise parsing throws before the item is
        // built.
        return Fouls(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            comment = activity.comment ?: "",
            foulsHome = statistics.values[0].toInt(),
            foulsAway = statistics.values[1].toInt()
        )
    }
}
