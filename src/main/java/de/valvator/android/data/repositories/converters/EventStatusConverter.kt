/*
 * Maps launch and schedule event statuses from the SDK onto the app's EventStatus. The schedule
 * variant also handles postponed and canceled, which the launch variant has no branch for. Any
 * unmatched value, including null, is reported to Crashlytics as a non-fatal exception and mapped
 * to UNKNOWN, so neither method throws for an unexpected status.
 */
package de.valvator.android.data.repositories.converters

import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.valvator.android.data.model.EventStatus
import de.lornevex.sdk.model.launch.EventStatus as LaunchEventStatus
import de.lornevex.sdk.model.schedule.EventStatus as ScheduleEventStatus

object EventStatusConverter {

    fun fromLaunchStatus(eventStatus: LaunchEventStatus?): EventStatus {
        return when (eventStatus) {
            LaunchEventStatus.PRE_EVENT -> EventStatus.PRE_EVENT
            LaunchEventStatus.POST_EVENT -> EventStatus.POST_EVENT
            LaunchEventStatus.MID_EVENT -> EventStatus.MID_EVENT
            else -> {
                // Null input also lands here; the safe call on name then puts "null" into the
                // message.
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalArgumentException(
                        "This MatchEvent is currently not available in the app EventStatus class: ${eventStatus?.name}"
                    )
                )
                EventStatus.UNKNOWN
            }
        }
    }

    fun fromScheduleStatus(eventStatus: ScheduleEventStatus?): EventStatus {
        return when (eventStatus) {
            ScheduleEventStatus.PRE_EVENT -> EventStatus.PRE_EVENT
            ScheduleEventStatus.POST_EVENT -> EventStatus.POST_EVENT
            ScheduleEventStatus.MID_EVENT -> EventStatus.MID_EVENT
            // Only schedule statuses can yield POSTPONED or CANCELED; the launch mapping sends
            // such cases to UNKNOWN.
            ScheduleEventStatus.POSTPONED -> EventStatus.POSTPONED
            ScheduleEventStatus.CANCELED -> EventStatus.CANCELED
            else -> {
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalArgumentException(
                        "This MatchEvent is currently not available in the app EventStatus class: ${eventStatus?.name}"
                    )
                )
                EventStatus.UNKNOWN
            }
        }
    }
}
