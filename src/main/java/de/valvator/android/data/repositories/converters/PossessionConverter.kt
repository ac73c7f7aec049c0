/*
 * Maps a Statistics activity to a Possession item, copying the common activity fields and
 * splitting the two payload values into home and away possession.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.Possession
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.stats.Statistics
import org.threeten.bp.ZonedDateTime

object PossessionConverter {
    fun convert(activity: Activity): Possession {
        val statistics = activity.payload as Statistics
        // Values are read by position, so home must come first and at least two entries must
        // exist.
        return Possession(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            comment = activity.comment ?: "",
            possessionHome = statistics.values[0].toInt(),
            possessionAway = statistics.values[1].toInt()
        )
    }
}
