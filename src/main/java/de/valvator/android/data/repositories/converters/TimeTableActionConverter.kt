/*
 * Turns a timetable activity from the match stream into one of the app's period or match-end
 * events. toMatchDayActivity casts the payload and reads the fields every event shares. It then
 * picks a class by action type and, for period start and end, by the period number. Unknown period
 * numbers are reported to Crashlytics and yield an EmptyMatchDayActivity instead of throwing.
 * Callers must pass only activities whose payload is a TimetableAction.
 */
package de.valvator.android.data.repositories.converters

import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.valvator.android.data.model.matchday.stream.EmptyMatchDayActivity
import de.valvator.android.data.model.matchday.stream.EndFirstHalf
import de.valvator.android.data.model.matchday.stream.EndFirstHalfExtraTime
import de.valvator.android.data.model.matchday.stream.EndMatch
import de.valvator.android.data.model.matchday.stream.EndPenaltyShootout
import de.valvator.android.data.model.matchday.stream.EndSecondHalf
import de.valvator.android.data.model.matchday.stream.EndSecondHalfExtraTime
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.StartFirstHalf
import de.valvator.android.data.model.matchday.stream.StartFirstHalfExtraTime
import de.valvator.android.data.model.matchday.stream.StartPenaltyShootout
import de.valvator.android.data.model.matchday.stream.StartSecondHalf
import de.valvator.android.data.model.matchday.stream.StartSecondHalfExtraTime
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.timetable.TimetableAction
import de.lornevex.sdk.model.payloads.timetable.TimetableActionType
import org.threeten.bp.ZonedDateTime

object TimeTableActionConverter {

    fun toMatchDayActivity(activity: Activity): MatchDayActivity {
        // The cast is not guarded, so a payload of any other type throws ClassCastException here.
        val timetableAction = activity.payload as TimetableAction
        val id = activity.id.toString()
        // The timestamp must be ISO text with an offset or zone. One ending in +02:00 is shifted
        // two hours back to UTC, and text without an offset makes parse throw.
        val publishedAt = ZonedDateTime.parse(activity.timestamp).toInstant()
        val minutesElapsed = activity.minutesElapsed
        val injuryTimeElapsed = activity.injuryTimeElapsed
        // A missing comment becomes an empty string, so every built event carries non-null text.
        val comment = activity.comment ?: ""

        return when (timetableAction.type) {
            // Numbering is 1 first half, 2 second half, 3 and 4 the two extra-time halves and 5
            // the penalty shootout.
            TimetableActionType.PERIOD_START -> when (timetableAction.period) {
                1 -> StartFirstHalf(id, publishedAt, minutesElapsed, injuryTimeElapsed, comment)
                2 -> StartSecondHalf(id, publishedAt, minutesElapsed, injuryTimeElapsed, comment)
                3 -> StartFirstHalfExtraTime(id, publishedAt, minutesElapsed, injuryTimeElapsed, comment)
                4 -> StartSecondHalfExtraTime(id, publishedAt, minutesElapsed, injuryTimeElapsed, comment)
                5 -> StartPenaltyShootout(id, publishedAt, minutesElapsed, injuryTimeElapsed, comment)
                else -> {
                    // A period such as 0 or 6 is logged as a non-fatal exception, and an
                    // EmptyMatchDayActivity takes the place of the entry so the stream keeps
                    // going.
                    FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("Unknown period integer: ${timetableAction.period}"))
                    EmptyMatchDayActivity()
                }
            }
            // Uses the same numbering as the start branch, so a change to one branch needs the
            // same change in the other.
            TimetableActionType.PERIOD_END -> when (timetableAction.period) {
                1 -> EndFirstHalf(id, publishedAt, minutesElapsed, injuryTimeElapsed, comment)
                2 -> EndSecondHalf(id, publishedAt, minutesElapsed, injuryTimeElapsed, comment)
                3 -> EndFirstHalfExtraTime(id, publishedAt, minutesElapsed, injuryTimeElapsed, comment)
                4 -> EndSecondHalfExtraTime(id, publishedAt, minutesElapsed, injuryTimeElapsed, comment)
                5 -> EndPenaltyShootout(id, publishedAt, minutesElapsed, injuryTimeElapsed, comment)
                else -> {
                    FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("Unknown period integer: ${timetableAction.period}"))
                    EmptyMatchDayActivity()
                }
            }
            // Only the match end carries the club ids and final scores, which are taken from the
            // payload unchanged.
            TimetableActionType.EVENT_END -> EndMatch(
                id,
                publishedAt,
                minutesElapsed,
                injuryTimeElapsed,
                comment,
                timetableAction.homeClubId,
                timetableAction.awayClubId,
                timetableAction.homeFinalScore,
                timetableAction.awayFinalScore,
            )
        }
    }
}
