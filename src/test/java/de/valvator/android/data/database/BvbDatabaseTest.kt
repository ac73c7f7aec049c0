/*
 * Each test gets a fresh in-memory BvbDatabase, inserts rows through one DAO, reads them back
 * through its queries, and closes the database afterwards. The schedule test reads rows through
 * the generated ScheduleItemDao_Impl.ScheduleItemsCallable with a hand-built query, checking that
 * every column of a ScheduleItem survives a write and read.
 */
package de.valvator.android.data.database

import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import de.valvator.android.data.model.CustomField
import de.valvator.android.data.model.EventStatus
import de.valvator.android.data.model.ScheduleItem
import de.valvator.android.data.model.SeasonLookUp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Instant

/**
 * The DAO queries of the app's Room database on Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner::class)
class BvbDatabaseTest {

    /**
     * Being in memory, nothing is carried between tests. Main-thread queries are allowed because
     * runBlocking runs the DAO calls on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BvbDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() = database.close()

    /**
     * The key joins the three fields with a pipe, so season 17 in tournaments 1 and 2 gets two
     * keys, "17|2024/2025|1" and "17|2024/2025|2", and becomes two rows.
     */
    private fun season(seasonId: Int, name: String, tournamentId: Int) =
        SeasonLookUp("$seasonId|$name|$tournamentId", seasonId, name, tournamentId)

    @Test
    fun seasonLookUpsAreFoundByTournamentAndNameAndTheHighestSeasonIsPicked() = runBlocking {
        val dao = database.seasonLookUpDao()
        dao.insertAll(listOf(season(16, "2023/2024", 1), season(17, "2024/2025", 1), season(17, "2024/2025", 2)))
        // The results are sorted before comparing because only the set of rows is asserted, not
        // the order the query returns them in.
        assertEquals(listOf(16, 17), dao.getByTournamentId(1).map { it.seasonId }.sorted())
        assertEquals(listOf(1, 2), dao.getBySeasonName("2024/2025").map { it.tournamentId }.sorted())
        // The shared name 2024/2025 appears once, and names come newest first.
        assertEquals(listOf("2024/2025", "2023/2024"), dao.getDistinctSeasonNames())
        assertEquals(17, dao.getHighestSeasonId(1))
        // A tournament with no rows has no highest season, so the answer is null.
        assertNull(dao.getHighestSeasonId(9))
        dao.deleteAll()
        assertTrue(dao.getByTournamentId(1).isEmpty())
    }

    @Test
    fun customFieldWithTheSameKeyReplacesTheStoredOne() = runBlocking {
        val dao = database.customFieldDao()
        dao.insertAll(listOf(CustomField("tippspiel_switch", "off"), CustomField("tippspiel_url", "https://a.example")))
        // Inserting the same key again replaces the stored value, and the row with the other key
        // is left untouched.
        dao.insertAll(listOf(CustomField("tippspiel_switch", "on")))
        assertEquals(mapOf("tippspiel_switch" to "on", "tippspiel_url" to "https://a.example"), dao.getAll().associate { it.key to it.value })
        dao.deleteAll()
        assertTrue(dao.getAll().isEmpty())
    }

    @Test
    fun scheduleItemKeepsItsKickOffStatusAndFlags() = runBlocking {
        val kickOff = Instant.parse("2026-08-29T13:30:00Z")
        val item = ScheduleItem(
            100, kickOff, 17, "League", 1, "Matchday 2", "Home FC - FC Riverside", "", "h.png", "a.png",
            0, 0, "Home FC", "FC Riverside", EventStatus.POSTPONED, false, false, true
        )
        val dao = database.scheduleItemDao()
        dao.insertAll(listOf(item))
        // query and dao must both be set before call. The query is acquired with 0 bind arguments
        // because the SQL has no placeholders.
        val read = ScheduleItemDao_Impl.ScheduleItemsCallable().apply {
            query = RoomSQLiteQuery.acquire("SELECT * FROM ScheduleItem", 0)
            this.dao = database.scheduleItemDao() as ScheduleItemDao_Impl
        }.call()
        // Data-class equality compares every field, including the kick-off instant, the POSTPONED
        // status and the three flags.
        assertEquals(listOf(item), read)
        dao.deleteAll()
    }
}
