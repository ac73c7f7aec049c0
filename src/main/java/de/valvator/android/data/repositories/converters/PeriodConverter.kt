/*
 * Maps an SDK timetable action to the app's Period model. It copies the period number and elapsed
 * minutes, turns the action's time string into an Instant, and picks a PeriodType from the period
 * number and whether the action starts a period.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.Period
import de.valvator.android.data.model.PeriodType
import de.lornevex.sdk.model.matchfacts.TimetableAction
import de.lornevex.sdk.model.matchfacts.TimetableActionType
import org.threeten.bp.ZonedDateTime

object PeriodConverter {
    private fun toPeriodType(timetableAction: TimetableAction): PeriodType {
        // Only PERIOD_START counts as a start, so every other action type gives the END variant.
        // Period 5 is PENALTY_SHOOTOUT whether it starts or ends, and any period outside 1–5 gives
        // UNKNOWN; for example, period 3 with a non-start action gives END_FIRST_HALF_EXTRA_TIME.
        val isStart = timetableAction.type == TimetableActionType.PERIOD_START
        return when (timetableAction.period) {
            1 -> if (isStart) PeriodType.BEGIN_FIRST_HALF else PeriodType.END_FIRST_HALF
            2 -> if (isStart) PeriodType.BEGIN_SECOND_HALF else PeriodType.END_SECOND_HALF
            3 -> if (isStart) PeriodType.BEGIN_FIRST_HALF_EXTRA_TIME else PeriodType.END_FIRST_HALF_EXTRA_TIME
            4 -> if (isStart) PeriodType.BEGIN_SECOND_HALF_EXTRA_TIME else PeriodType.END_SECOND_HALF_EXTRA_TIME
            5 -> PeriodType.PENALTY_SHOOTOUT
            else -> PeriodType.UNKNOWN
        }
    }

    fun toPeriod(timetableAction: TimetableAction): Period {
        // ZonedDateTime.parse needs an ISO zoned date-time string and throws
        // DateTimeParseException otherwise.
        return Period(
            timetableAction.period,
            ZonedDateTime.parse(timetableAction.time).toInstant(),
            timetableAction.minutesElapsed,
            toPeriodType(timetableAction)
        )
    }
}
