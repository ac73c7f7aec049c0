/*
 * Runs the schedule repository against the local backend with DataModule's database swapped for an
 * in-memory Room database. It then checks the converted season schedule and that its items were
 * written to the ScheduleItem table.
 */
package de.valvator.android.data.repositories

import androidx.room.Room
import de.valvator.android.data.DataModule
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.database.BvbDatabase
import de.valvator.android.data.model.EventStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
class ScheduleRepositoryTest {

    private val server = LornevexBackend.start()

    init {
        // Replaced before each test, since JUnit builds a new instance per test. Main-thread
        // queries are allowed because the test runs blocking on the test thread.
        DataModule.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BvbDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        server.close()
        // Closing the in-memory database discards everything it held.
        DataModule.database.close()
    }

    @Test
    fun seasonScheduleIsConvertedAndStored() = runBlocking {
        // Only the first emission is read, so it must already be SUCCESS.
        val resource = ScheduleRepository.getSchedule(1, 17).first()
        assertEquals(ResourceStatus.SUCCESS, resource.status)
        val (first, second) = resource.data!!
        assertEquals("Home FC vs. FC Riverside", first.matchName)
        assertEquals(Instant.parse("2026-08-22T16:30:00Z"), first.matchStartDateTime)
        assertEquals(3 to 1, first.homeScore to first.awayScore)
        assertEquals(EventStatus.POST_EVENT, first.eventStatus)
        assertEquals(true, first.isPastMatch)
        // an assumed kick-off is not scheduled yet; a missing score counts 0
        assertEquals(false, second.isScheduled)
        assertEquals(0, second.homeScore)
        // The raw query counts the stored rows, showing that both schedule items were saved.
        DataModule.database.query("SELECT matchId FROM ScheduleItem ORDER BY matchId", null).use { stored ->
            assertEquals(2, stored.count)
        }
    }
}
