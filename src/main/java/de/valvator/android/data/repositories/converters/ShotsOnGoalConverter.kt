/*
 * Builds a ShotsOnGoal item from a Statistics activity, storing the counts in fields named
 * shotsHome and shotsAway, as the Shots item does.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.ShotsOnGoal
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.stats.Statistics
import org.threeten.bp.ZonedDateTime

object ShotsOnGoalConverter {
    fun convert(activity: Activity): ShotsOnGoal {
        val statistics = activity.payload as Statistics
        // Index 0 feeds the home count and index 1 the away count; any further values are ignored.
        return ShotsOnGoal(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            comment = activity.comment ?: "",
            shotsHome = statistics.values[0].toInt(),
            shotsAway = statistics.values[1].toInt()
        )
    }
}
