/*
 * Checks PeriodConverter.toPeriod, which turns a timetable action (period number, length, offset
 * timestamp, start or end) into a Period. The Period's start is the action's instant, and its type
 * comes from the number and action type together. Both tests build their input through one helper
 * that fixes the length at 45 and the timestamp, so only the number and action type vary between
 * cases.
 */
package de.valvator.android.data.repositories.converters

import de.lornevex.sdk.model.matchfacts.TimetableAction
import de.lornevex.sdk.model.matchfacts.TimetableActionType
import de.valvator.android.data.model.Period
import de.valvator.android.data.model.PeriodType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.Instant

class PeriodConverterTest {

    private fun period(number: Int, type: TimetableActionType) =
        PeriodConverter.toPeriod(TimetableAction(number, 45, "2026-08-29T17:31:00+02:00", type))

    @Test
    fun timetableActionBecomesAPeriodWithItsStartInstant() {
        // The helper's timestamp is 17:31 at +02:00, so the expected start is the same instant
        // written in UTC, 15:31Z; number 2 with a start action gives the second half's beginning.
        assertEquals(
            Period(2, Instant.parse("2026-08-29T15:31:00Z"), 45, PeriodType.BEGIN_SECOND_HALF),
            period(2, TimetableActionType.PERIOD_START)
        )
    }

    @Test
    fun periodNumberAndActionTypeGiveTheType() {
        // Numbers 1 and 2 are the regular halves and 3 and 4 the extra-time halves, each split by
        // start or end; 5 gives the shootout even for an end action, and 6 falls outside every
        // case and maps to UNKNOWN.
        assertEquals(PeriodType.END_FIRST_HALF, period(1, TimetableActionType.PERIOD_END).type)
        assertEquals(PeriodType.BEGIN_FIRST_HALF_EXTRA_TIME, period(3, TimetableActionType.PERIOD_START).type)
        assertEquals(PeriodType.END_SECOND_HALF_EXTRA_TIME, period(4, TimetableActionType.PERIOD_END).type)
        assertEquals(PeriodType.PENALTY_SHOOTOUT, period(5, TimetableActionType.PERIOD_END).type)
        assertEquals(PeriodType.UNKNOWN, period(6, TimetableActionType.PERIOD_START).type)
    }
}
