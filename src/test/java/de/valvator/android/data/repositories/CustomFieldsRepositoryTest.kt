/*
 * Runs CustomFieldsRepository and SeasonsRepository against the sample-club server and a new
 * in-memory database placed in DataModule. The first call of a test fetches through the SDK and
 * stores the result in Room. The test then counts server requests to show that a repeated call is
 * answered from the cache. Closing the server first turns an uncached request into an error
 * without data.
 */
package de.valvator.android.data.repositories

import androidx.room.Room
import de.valvator.android.data.DataModule
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.database.BvbDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Custom fields and the seasons of a tournament: fetched through the SDK from the stand-in backend, stored in the
 * Room cache and served from it afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class CustomFieldsRepositoryTest {

    /**
     * Starting the server also initialises the SDK and points it at this server.
     */
    private val server = LornevexBackend.start()

    init {
        // DataModule.database is replaced before any repository call, so every test starts with an
        // empty cache.
        DataModule.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BvbDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // Both are closed after every test, and DataModule.database is set again when the next
        // test instance is built.
        server.close()
        DataModule.database.close()
    }

    @Test
    fun customFieldsAreFetchedStoredAndThenServedFromTheCache() = runBlocking {
        val fetched = CustomFieldsRepository.getCustomFields().first()
        assertEquals(ResourceStatus.SUCCESS, fetched.status)
        assertEquals("5", fetched.data!!.first { it.key == "duration_splash" }.value)
        // If the second call leaves the request count unchanged, it never reached the server and
        // was answered from Room.
        val requests = server.requests.size
        val cached = CustomFieldsRepository.getCustomFields().first()
        assertEquals(fetched.data!!.toSet(), cached.data!!.toSet())
        assertEquals(requests, server.requests.size)
    }

    @Test
    fun backendErrorIsAnErrorResourceWithoutData() = runBlocking {
        server.close()
        // useCache = false forces the network path, which fails because the server was closed just
        // before.
        val resource = CustomFieldsRepository.getCustomFields(useCache = false).first()
        assertEquals(ResourceStatus.ERROR, resource.status)
        assertEquals(null, resource.data)
    }

    @Test
    fun seasonsOfATournamentAreCachedAndTheLatestIsItsHighest() = runBlocking {
        val resource = SeasonsRepository.getSeasonLookUp(1).first()
        assertEquals(ResourceStatus.SUCCESS, resource.status)
        // Season names come newest first. Season 17 is the highest for tournament 1, and season 16
        // is found by its older name.
        assertEquals(listOf("2026/2027", "2025/2026"), resource.data!!.map { it.seasonName })
        assertEquals(17, SeasonsRepository.getSeasonIdForTournament(1))
        assertEquals(16, SeasonsRepository.findSeasonLookUp("2025/2026")!!.seasonId)
    }
}
