/*
 * Writes one match's calendar entry through CalendarRepository into CalendarTables, registered
 * under the calendar authority of Robolectric's content resolver. The match facts come from the
 * SDK, which LornevexBackend.start points at the local server. Each test registers the provider
 * before using the resolver. Adding the same match twice leaves one event, and deleting it removes
 * it. The calendar and its events both carry the device's default time zone.
 */
package de.valvator.android.data.repositories

import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import de.valvator.android.data.LornevexBackend
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneId

/** Match 100's calendar entry, written into Robolectric's content resolver. */
@RunWith(RobolectricTestRunner::class)
class CalendarRepositoryTest {

    /**
     * A server is started for each test instance and closed after its test.
     */
    private val server = LornevexBackend.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun addingTwiceInsertsOnceAndDeletingRemoves() {
        // A new provider instance comes with a new empty in-memory database, so each test starts
        // without calendars or events.
        Robolectric.buildContentProvider(CalendarTables::class.java).create(CalendarContract.AUTHORITY)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // single needs the flow to emit exactly one state for this match, and its data is the
        // converted match facts.
        val facts = runBlocking { MatchFactsRepository.getMatchFacts(100).single() }.data!!
        val repository = CalendarRepository(resolver)

        repository.addToCalendar(facts)
        // The second add finds the existing event and must not insert another one.
        repository.addToCalendar(facts)

        val titles = mutableListOf<String>()
        resolver.query(Events.CONTENT_URI, arrayOf(Events.TITLE), null, null, null)!!
            .use { while (it.moveToNext()) titles += it.getString(0) }
        // One event, titled from the two club names and the competition name.
        assertEquals(listOf("Home FC vs. FC Riverside - League"), titles)
        assertTrue(repository.existsInCalendar(facts))

        repository.deleteFromCalendar(facts)
        // After deleting, the repository no longer finds the event.
        assertFalse(repository.existsInCalendar(facts))
    }

    @Test
    fun calendarAndEventsCarryTheDevicesTimeZone() {
        Robolectric.buildContentProvider(CalendarTables::class.java).create(CalendarContract.AUTHORITY)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val facts = runBlocking { MatchFactsRepository.getMatchFacts(100).single() }.data!!
        CalendarRepository(resolver).addToCalendar(facts)

        // Reads the time-zone column of the first row in the calendar table and in the event
        // table.
        val zones = listOf(Calendars.CONTENT_URI to Calendars.CALENDAR_TIME_ZONE, Events.CONTENT_URI to Events.EVENT_TIMEZONE)
            .map { (uri, column) -> resolver.query(uri, arrayOf(column), null, null, null)!!.use { it.moveToFirst(); it.getString(0) } }
        // Both zones must equal the ID of the JVM's default zone, which stands for the device's
        // zone.
        val device = ZoneId.systemDefault().id
        assertEquals(listOf(device, device), zones)
    }
}

/** The device's calendar provider for the test: the two tables the repository reads, in SQLite (times INTEGER, as there). */
class CalendarTables : ContentProvider() {
    /**
     * SQLiteDatabase.create(null) gives an in-memory database that lives as long as this provider.
     * Columns are untyped apart from the IDs, the start and end times and the deleted flag.
     */
    private val db = SQLiteDatabase.create(null).apply {
        execSQL(
            "CREATE TABLE Calendars (${Calendars._ID} INTEGER PRIMARY KEY, ${Calendars.ACCOUNT_NAME}, ${Calendars.ACCOUNT_TYPE}, " +
                "${Calendars.NAME}, ${Calendars.CALENDAR_DISPLAY_NAME}, ${Calendars.CALENDAR_COLOR}, ${Calendars.CALENDAR_ACCESS_LEVEL}, " +
                "${Calendars.OWNER_ACCOUNT}, ${Calendars.CALENDAR_TIME_ZONE}, ${Calendars.SYNC_EVENTS})"
        )
        execSQL(
            "CREATE TABLE Events (${Events._ID} INTEGER PRIMARY KEY, ${Events.CALENDAR_ID}, ${Events.TITLE}, ${Events.DTSTART} INTEGER, " +
                "${Events.DTEND} INTEGER, ${Events.EVENT_TIMEZONE}, ${Events.DELETED} INTEGER DEFAULT 0)"
        )
    }

    /**
     * The first path segment picks the table: "calendars" for Calendars.CONTENT_URI, and any other
     * segment, such as Events.CONTENT_URI's, for Events.
     */
    private fun table(uri: Uri) = if (uri.pathSegments[0] == "calendars") "Calendars" else "Events"

    /**
     * Returning true tells the framework the provider is ready, since the tables are already made
     * when the field is set.
     */
    override fun onCreate() = true
    /**
     * No MIME types are served, and the repository's calls do not need them.
     */
    override fun getType(uri: Uri): String? = null

    /**
     * Projection, selection and order pass straight to SQLite, with no grouping.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        db.query(table(uri), projection, selection, args, null, null, order)

    /**
     * Like the platform provider, the new row ID is appended to the table URI. A failed insert's
     * -1 is appended as well.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        Uri.withAppendedPath(uri, db.insert(table(uri), null, values).toString())

    /**
     * Returns the number of rows deleted.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) =
        db.delete(table(uri), selection, args)

    /**
     * Returns the number of rows changed.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        db.update(table(uri), values, selection, args)
}
