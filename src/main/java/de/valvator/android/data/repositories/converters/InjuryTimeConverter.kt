/*
 * Builds the app's InjuryTime stream entry from an injury-time activity, with no ad placement.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.InjuryTime
import de.lornevex.sdk.model.activity.Activity
import org.threeten.bp.ZonedDateTime

object InjuryTimeConverter {
    fun convert(activity: Activity): de.valvator.android.data.model.matchday.stream.InjuryTime {
        val injuryTime = activity.payload as de.lornevex.sdk.model.payloads.injurytime.InjuryTime

        // expectedDurationInMinutes comes from the payload's minutes, while injuryTimeElapsed is
        // the activity's own elapsed count. The payload cast fails with ClassCastException for any
        // other payload type.
        return de.valvator.android.data.model.matchday.stream.InjuryTime(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.createdAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            comment = activity.comment ?: "",
            adPlacement = null,
            expectedDurationInMinutes = injuryTime.minutes
        )
    }
}
