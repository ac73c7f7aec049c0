/*
 * Feeds BubblesViewModel a tournament, a complete line-up and then a second tournament, and
 * records every list its bubbles LiveData emits.
 */
package de.valvator.android.screens.bubbles

import com.chibatching.kotpref.Kotpref
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.matchday.Bubble
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BubblesViewModelTest {

    @Before
    fun setUp() {
        // Initialised before the view model is built, so that Kotpref-backed values have the
        // application context.
        Kotpref.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun bubblesFollowTheTournamentAndTheLineUp() {
        val viewModel = BubblesViewModel()
        val seen = mutableListOf<List<Bubble>>()
        // observeForever has no lifecycle, so it receives the current value and each later one at
        // once.
        viewModel.bubbles.observeForever { seen += it }

        viewModel.setTournamentId(Tournament.BUNDESLIGA_1.id)
        viewModel.setLineUpComplete(true)
        viewModel.setTournamentId(Tournament.DFB_CUP.id)

        // The expected sequence is exact, so an extra or repeated emission fails the test; with
        // the cup and a complete line-up, LINE_UP replaces SQUAD and RANKING drops out.
        assertEquals(
            listOf(
                emptyList(),
                listOf(Bubble.STATISTICS, Bubble.SQUAD, Bubble.SCOREBOARD, Bubble.RANKING, Bubble.POLLS),
                listOf(Bubble.STATISTICS, Bubble.LINE_UP, Bubble.SCOREBOARD, Bubble.POLLS)
            ),
            seen
        )
    }
}
