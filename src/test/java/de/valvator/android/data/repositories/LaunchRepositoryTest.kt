/*
 * Collects the first launch info from LaunchRepository's polling flow, served by the sample-club
 * server, and then cancels the polling. The test checks the converted fields the live bar shows:
 * opponent, tournament, status, start time, no score before the match, capacity, and the match to
 * open.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.model.EventStatus
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.LaunchInfo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
class LaunchRepositoryTest {

    private val server = LornevexBackend.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun launchInfoIsConvertedForTheLiveBar() = runBlocking {
        // the repository polls forever: take the first answer, then stop polling
        val first = CompletableDeferred<LaunchInfo>()
        // Collecting runs in a child of runBlocking. complete only takes the first value, and
        // later polls are ignored.
        val polling = launch { LaunchRepository.launchInfo.collect { first.complete(it) } }
        val info = first.await()
        // Without the cancel, runBlocking would wait forever for the polling child.
        polling.cancel()
        assertEquals("FC Riverside", info.opponentName)
        assertEquals(Tournament.BUNDESLIGA_1, info.tournament)
        assertEquals(EventStatus.PRE_EVENT, info.status)
        assertEquals(Instant.parse("2026-08-29T13:30:00Z"), info.startTime)
        // There is no score before kick-off, so homeScore stays null.
        assertNull(info.homeScore)
        assertEquals(81000, info.capacity)
        // the match the live bar and the countdown open
        assertEquals(101 to true, info.matchId to info.isHomeMatch)
    }
}
