package de.galvovio.core.dataprovider

import de.galvovio.core.CoreTestApplication
import de.galvovio.core.CoreTestApplication.Companion.awaitMain
import de.galvovio.core.dataprovider.events.ClubDataChangedEvent
import de.galvovio.core.dataprovider.events.ScheduleChangedEvent
import de.galvovio.core.dataprovider.events.VideoStreamChangedEvent
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.Bus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The core's data jobs, each started through Data.* as the app does and delivered on the bus, with
 * the club configuration pointed at the core API stand-in and its sample data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApplication::class)
class CoreDataJobsTest {

    /** Collects what the data sub modules post on the bus. */
    class Received {
        /**
         * Events are kept in the order they were posted; tests clear the list when an earlier
         * event could make has() true too soon.
         */
        val events = mutableListOf<Any>()
        @Subscribe fun on(e: ScheduleChangedEvent) { events += e }
        @Subscribe fun on(e: ClubDataChangedEvent) { events += e }
        @Subscribe fun on(e: VideoStreamChangedEvent) { events += e }
        @Subscribe fun on(e: GoalGettersData.ClubGoalGettersDataChangedEvent) { events += e }
        /**
         * The function is inline so that T can be reified and checked with "is" at run time.
         */
        inline fun <reified T> has() = events.any { it is T }
    }

    private val received = Received()

    /**
     * Registering before each test makes sure events posted during the refresh are caught;
     * unregistering afterwards stops this instance from collecting during later tests.
     */
    @Before fun register() = Bus.register(received)

    @After fun unregister() { Bus.unregister(received) }

    @Test
    fun scheduleIsFetchedSortedByStartAndAnnounced() {
        Data.getSchedule().refresh()

        assertTrue(awaitMain { received.has<ScheduleChangedEvent>() })
        // The expected order is the sample matches sorted by start time, not by whatever order the
        // server sends them in.
        assertEquals(listOf(100, 101), Data.getSchedule().matches.map { it.id })
        // getMatch looks a match up by id and may return null, hence the safe call.
        assertEquals(101, Data.getSchedule().getMatch(101)?.id)
    }

    @Test
    fun clubInfoIsFetchedAndItsStadiumLocated() {
        // Data lives as long as the process: start from no club info, so the load is a change.
        Data.getClub().reset()
        // Clearing after reset keeps an event posted before the reset from satisfying the wait
        // below.
        received.events.clear()
        Data.getClub().refresh(null)

        assertTrue(awaitMain { received.has<ClubDataChangedEvent>() })
        assertEquals("Sample Club", Data.getClub().clubInfo.name)
        val stadium = Data.getClub().stadiumLocation
        // The coordinates are doubles, so they are compared within 1e-6 rather than exactly.
        assertEquals(51.4926, stadium.latitude, 1e-6)
        assertEquals(7.4519, stadium.longitude, 1e-6)
    }

    @Test
    fun videoStreamIsFetchedAsVideoItems() {
        var result: Boolean? = null
        Data.getVideoStream().refresh({ result = it }, false)

        // The test waits for both the callback and the bus event, because either one can arrive
        // first.
        assertTrue(awaitMain { result != null && received.has<VideoStreamChangedEvent>() })
        assertEquals(true, result)
        val items = Data.getVideoStream().items
        // The ids are compared as a set, so the order the items come back in does not matter.
        assertEquals(setOf("501", "500"), items.map { it.id }.toSet())
        val highlights = items.first { it.id == "501" }
        assertEquals("Highlights: Sample Club 2:1", highlights.videoPayload?.title)
        assertEquals("https://video.example/501.mp4", highlights.videoPayload?.videoLinks?.get(0)?.url)
    }

    @Test
    fun galleryStreamIsFetchedAsGalleryItems() {
        var result: Boolean? = null
        Data.getGalleryStream().refresh({ result = it }, false)

        assertTrue(awaitMain { result != null })
        assertEquals(true, result)
        // single() fails unless the gallery stream holds exactly one item.
        val gallery = Data.getGalleryStream().items.single()
        assertEquals(StreamItemModel.StreamItemType.GALLERY, gallery.type)
        assertEquals("Matchday in pictures", gallery.galleryPayload?.title)
    }

    @Test
    fun scorersOfATournamentSeasonAreFetched() {
        // Called as the app's scorer repository does: getData(tournamentId, seasonId), then refresh.
        val scorers = Data.getGoalGetters().getData(1, 2026)
        // Resetting the cached scorers and clearing the events makes this refresh a fresh load
        // that must post its own change event.
        scorers.reset()
        received.events.clear()
        var result: Boolean? = null
        scorers.refresh { result = it }

        assertTrue(awaitMain { result != null && received.has<GoalGettersData.ClubGoalGettersDataChangedEvent>() })
        assertEquals(true, result)
        // The !! makes the test fail at once if the refresh left no data.
        val players = scorers.data!!
        assertEquals(listOf("A. Striker", "B. Winger"), players.map { it.name })
        assertEquals(12, players[0].goals)
        assertEquals(2, players[0].club?.id)
    }

    @Test
    fun currentSquadFailsWhenTheClubHasNoCurrentSeasons() {
        // The sample data has no api/clubs/2/current_seasons.json: the server answers 404, without a body.
        var result: Boolean? = null
        // A Kotlin lambda converted to IRefreshCallback records the result that the wait checks
        // for.
        val callback = IRefreshCallback { result = it }
        Data.getCurrentSeasonSquad().refresh(callback)

        assertTrue(awaitMain { result != null })
        // The 404 must be reported as false through the callback; if no result came at all,
        // awaitMain would return false and the test would fail above.
        assertEquals(false, result)
    }
}
