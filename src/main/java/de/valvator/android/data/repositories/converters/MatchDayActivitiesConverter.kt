/*
 * Turns SDK activities into match-day items in input order, handing each one to
 * MatchDayActivityConverter.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.ActivityListEvent
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.lornevex.sdk.model.activity.Activity

object MatchDayActivitiesConverter {
    fun convert(activities: List<Activity>): List<MatchDayActivity> =
        ArrayList<MatchDayActivity>().apply {
            activities.forEach { activity ->
                val item = MatchDayActivityConverter.convert(ActivityListEvent(activity))
                // Null results are skipped, so the output may be shorter than the input, and empty
                // when nothing converts.
                if (item != null) {
                    add(item)
                }
            }
        }
}
