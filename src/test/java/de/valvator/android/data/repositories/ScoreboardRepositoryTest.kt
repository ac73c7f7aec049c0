/*
 * Checks that the scoreboard repository turns a round's two matches from the local backend into
 * rows with kick-off, team names, score text and match-state flags.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.awaitResource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
class ScoreboardRepositoryTest {

    private val server = LornevexBackend.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun roundMatchesShowScoreStateAndOwnClub() {
        // Destructuring takes the first two matches of the list.
        val (played, next) = ScoreboardRepository.getScoreboard(1, 17, 1).awaitResource().data!!
        assertEquals(Instant.parse("2026-08-22T16:30:00Z"), played.kickoff)
        assertEquals("Home FC" to "FC Riverside", played.homeTeamName to played.awayTeamName)
        // The score text puts a spaced colon between home and away goals.
        assertEquals("3 : 1", played.scoreText)
        // Flags in order: past match, own-club match, start time confirmed.
        assertEquals(listOf(true, true, true), listOf(played.isPastMatch, played.isOwnClubMatch, played.isStartTimeConfirmed))
        // no score yet shows dashes; an assumed kick-off is not confirmed
        assertEquals("- : -", next.scoreText)
        assertEquals(listOf(false, true, false), listOf(next.isPastMatch, next.isOwnClubMatch, next.isStartTimeConfirmed))
    }
}
