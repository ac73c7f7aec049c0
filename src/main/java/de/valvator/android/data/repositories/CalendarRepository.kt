/*
 * Manages a device calendar named "BVB" through the Android calendar content provider and adds or
 * removes match events in it. The two bulk methods collect the current season schedule from
 * ScheduleRepository, turn each emission into a list of matches and report progress fractions
 * while inserting or deleting one event per match. The single-match methods take a MatchFacts and
 * use its matchDay as the start time. An insert first makes sure the calendar exists, then skips
 * duplicates found by title and time window, and only then looks up the calendar id.
 */
package de.valvator.android.data.repositories

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.provider.CalendarContract
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.repositories.converters.CalendarConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import timber.log.Timber

class CalendarRepository(
    private val contentResolver: ContentResolver
) {

    /**
     * Returns a cold flow of progress fractions; nothing is inserted until it is collected.
     */
    fun addAllToCalendar(): Flow<Float> {
        return channelFlow {
            ScheduleRepository
                .getCurrentSeasonSchedule()
                .map {
                    // ERROR and LOADING emissions become empty lists, so they send no progress and
                    // insert nothing.
                    when (it.status) {
                        ResourceStatus.SUCCESS -> it.data ?: listOf()
                        ResourceStatus.ERROR -> listOf()
                        ResourceStatus.LOADING -> listOf()
                    }
                }
                .collectLatest { matches ->
                    for (i in matches.indices) {
                        // Progress is sent before the insert, so with 4 matches it reads 0.25,
                        // 0.5, 0.75 and 1.0, and 1.0 arrives before the last event is written. An
                        // empty list sends nothing.
                        send((i + 1).toFloat() / matches.size)
                        with(matches[i]) {
                            // insertEvent ignores a match whose title and time window already
                            // exist, so a schedule emitted again does not create duplicates.
                            insertEvent(
                                title = CalendarConverter.scheduleTitle(this),
                                startTime = matchStartDateTime,
                            )
                        }
                    }
                }
        }
    }

    /**
     * Uses the match title format, while the bulk methods use the schedule title format.
     */
    fun addToCalendar(matchFacts: MatchFacts) {
        val title = CalendarConverter.matchTitle(matchFacts)
        insertEvent(title, matchFacts.matchDay)
    }

    suspend fun deleteAllFromCalendar(): Flow<Float> {
        return channelFlow {
            // collectLatest cancels an unfinished pass when the schedule emits again, and the new
            // list starts over from the first match.
            ScheduleRepository
                .getCurrentSeasonSchedule()
                .map {
                    when (it.status) {
                        ResourceStatus.SUCCESS -> it.data ?: listOf()
                        ResourceStatus.ERROR -> listOf()
                        ResourceStatus.LOADING -> listOf()
                    }
                }
                .collectLatest { matches ->
                    for (i in matches.indices) {
                        send((i + 1).toFloat() / matches.size)
                        with(matches[i]) {
                            // Deletion matches the title alone, so the match start time plays no
                            // part here.
                            deleteEvent(title = CalendarConverter.scheduleTitle(this))
                        }
                    }
                }
        }
    }

    fun deleteCalendar() {
        // Returns quietly when no calendar named "BVB" is found.
        val calendarId = getBVBCalendarId() ?: return
        contentResolver.delete(
            ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId),
            null,
            null,
        )
    }

    /**
     * Removes the event by the same title that addToCalendar builds.
     */
    fun deleteFromCalendar(matchFacts: MatchFacts) {
        val title = CalendarConverter.matchTitle(matchFacts)
        deleteEvent(title)
    }

    private fun insertEvent(title: String, startTime: Instant) {
        // Must run before getBVBCalendarId; otherwise a missing calendar would make the id lookup
        // return null and the insert would be dropped.
        ensureCalendarExists()
        if (eventExists(title, startTime)) {
            Timber.d("+++ Event $title is already in the calendar. Ignore.")
            return
        }
        val calendarId = getBVBCalendarId()
        if (calendarId == null) {
            Timber.w("+++ Could not get a calendar ID for the BVB calendar.")
            return
        }
        // This cursor only checks that the provider returns at least one calendar row. The event's
        // calendar comes from calendarId above.
        val managedCursor = queryCalendars()
        if (managedCursor == null) {
            Timber.w("+++ Could not get managedCursor of Calendar!")
            return
        }
        if (managedCursor.moveToFirst()) {
            val startMillis = startTime.toEpochMilli()
            // The end time comes from CalendarConverter, and eventExists uses the same value, so
            // the duplicate check covers exactly the event that is written.
            val endMillis = CalendarConverter.toEndMillis(startTime)
            val values =
                ContentValues().apply {
                    put(CalendarContract.Events.CALENDAR_ID, calendarId)
                    put(CalendarContract.Events.TITLE, title)
                    put(CalendarContract.Events.DTSTART, startMillis)
                    put(CalendarContract.Events.DTEND, endMillis)
                    put(CalendarContract.Events.EVENT_TIMEZONE, ZoneId.systemDefault().id)
                }
            contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        } else Timber.w("+++ No Calendar found.")
        // Closed on both branches. The early returns above happen before the cursor is opened.
        managedCursor.close()
    }

    private fun createCalendar() {
        val values =
            ContentValues().apply {
                put(CalendarContract.Calendars.ACCOUNT_NAME, "BVB")
                put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                put(CalendarContract.Calendars.NAME, "BVB")
                put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "BVB Matches")
                put(CalendarContract.Calendars.CALENDAR_COLOR, -9984)
                put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
                put(CalendarContract.Calendars.OWNER_ACCOUNT, "BVB")
                put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, ZoneId.systemDefault().id)
                put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            }
        // The provider lets only a sync-adapter caller create calendars, so the URI marks the
        // caller as a sync adapter and names the account that the values also use.
        val calendarUri =
            CalendarContract.Calendars.CONTENT_URI
                .buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "BVB")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build()
        val result = contentResolver.insert(calendarUri, values)
        Timber.d("+++ Created BVB Calender: $result")
    }

    private fun deleteEvent(title: String) {
        // The delete has no calendar id filter, so every event with this title is removed,
        // whichever calendar holds it.
        val whereClause = CalendarContract.Events.TITLE + "=?"
        val whereArgs: Array<String> = arrayOf(title)
        val eventsUri = CalendarContract.Events.CONTENT_URI
        val count = contentResolver.delete(eventsUri, whereClause, whereArgs)
        if (count > 0) {
            Timber.d("+++ Event $title deleted successfully.")
        } else {
            Timber.d("+++ Event $title not found.")
        }
    }

    /**
     * If the query returns no cursor, the method returns without creating a calendar, and the
     * later id lookup will fail.
     */
    private fun ensureCalendarExists() {
        val cursor = queryCalendars()
        if (cursor == null) {
            Timber.w("+++ Could not get cursor for calendar Id")
            return
        }
        // Stops at the first row named "BVB". The calendar is created only when no row matches.
        while (cursor.moveToNext()) {
            val name = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.NAME))
            if (name == "BVB") {
                cursor.close()
                return
            }
        }
        cursor.close()
        createCalendar()
    }

    private fun getBVBCalendarId(): Long? {
        val cursor = queryCalendars()
        if (cursor == null) {
            Timber.w("+++ Could not get cursor for calendar Id")
            return null
        }
        var calendarId: Long? = null
        // The loop does not break, so when several calendars are named "BVB" the id of the last
        // one returned wins.
        while (cursor.moveToNext()) {
            val name = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.NAME))
            if (name == "BVB") {
                calendarId = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID))
            }
        }
        cursor.close()
        if (calendarId == null) {
            // A null here also follows a failed createCalendar call, which is why the message
            // speaks of creation.
            Timber.w("+++ Could not create the BVB calendar.")
        }
        return calendarId
    }

    private fun queryCalendars(): Cursor? {
        val projection =
            arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.NAME,
            )
        // Only _ID and NAME are projected, which is all that callers read.
        return contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null)
    }

    /**
     * Uses the same title and start time as addToCalendar, so it reports whether that call's event
     * is present.
     */
    fun existsInCalendar(matchFacts: MatchFacts): Boolean {
        val title = CalendarConverter.matchTitle(matchFacts)
        return eventExists(title, matchFacts.matchDay)
    }

    private fun eventExists(title: String, startTime: Instant): Boolean {
        val startEpochMill = startTime.toEpochMilli().toString()
        val endEpochMillis = CalendarConverter.toEndMillis(startTime).toString()
        // An event matches only if it lies inside the window. A start of 1000 and an end of 2000
        // match an event from 1000 to 2000 or from 1200 to 1800, but not one from 900 to 2000.
        // Rows flagged as deleted are excluded.
        val selection = "${CalendarContract.Events.TITLE} = ? AND ${CalendarContract.Events.DTSTART} >= ? AND ${CalendarContract.Events.DTEND} <= ? AND ${CalendarContract.Events.DELETED} != 1"
        val selectionArgs = arrayOf(title, startEpochMill, endEpochMillis)
        val projection = arrayOf(CalendarContract.Events._ID)
        val cursor =
            contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null,
            )
        if (cursor == null) {
            Timber.w("+++ Could not get managedCursor of Calendar!")
            return false
        }
        // Only the row count matters. The projected _ID is never read.
        val exists = cursor.count > 0
        cursor.close()
        return exists
    }

    private companion object
}
