/*
 * Builds a DuelsWonAbsolute stream item from an activity whose payload is Statistics, copying id,
 * time fields and comment and taking the home and away duel counts from the values.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.DuelsWonAbsolute
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.stats.Statistics
import org.threeten.bp.ZonedDateTime

object DuelsWonAbsoluteConverter {
    fun convert(activity: Activity): DuelsWonAbsolute {
        // The cast throws if the activity carries any other payload type.
        val statistics = activity.payload as Statistics
        return DuelsWonAbsolute(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            comment = activity.comment ?: "",
            duelsWonHome = statistics.values[0].toInt(),
            duelsWonAway = statistics.values[1].toInt()
        )
    }
}
