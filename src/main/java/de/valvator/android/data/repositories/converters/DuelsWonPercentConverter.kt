/*
 * Maps a Statistics activity to a DuelsWonPercent item with the same shape as the absolute duels
 * item; only the target type differs, and values 0 and 1 still map to home and away.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.DuelsWonPercent
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.stats.Statistics
import org.threeten.bp.ZonedDateTime

object DuelsWonPercentConverter {
    fun convert(activity: Activity): DuelsWonPercent {
        val statistics = activity.payload as Statistics
        // A null comment is stored as an empty string.
        return DuelsWonPercent(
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
