package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.Attendance
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.attendance.AttendanceFigure
import org.threeten.bp.ZonedDateTime

object AttendanceConverter {
    fun convert(activity: Activity): Attendance? {
        // Throws ClassCastException when the payload is not an AttendanceFigure.
        val attendanceFigure = activity.payload as AttendanceFigure
        // publishedAt must be an ISO zoned date-time or parsing throws; a null comment becomes an
        // empty string.
        return Attendance(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            comment = activity.comment ?: "",
            attendance = attendanceFigure.value
        )
    }
}
