/*
 * Builds the list of bubbles shown for a matchday from the current tournament id, a line-up flag
 * and two debug switches. bubbles is derived from tournamentId only, and lineUpComplete is read
 * inside that mapping. So setLineUpComplete must be called before setTournamentId for the new flag
 * to show, and a later line-up change appears only once the id is set again. refreshSignal is a
 * separate stream: refresh pushes to it, and observers read it through getRefreshSignal.
 */
package de.valvator.android.screens.bubbles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.matchday.Bubble

class BubblesViewModel : ViewModel() {

    private var lineUpComplete = false
    /**
     * Starts at Tournament.NONE, so bubbles is empty until an id is set, unless showBubbles is on.
     */
    private val tournamentId = MutableLiveData(Tournament.NONE.id)

    private val refreshSignal = MutableLiveData(true)

    fun getRefreshSignal(): LiveData<Boolean> = refreshSignal

    /**
     * Example: a DFB_CUP id with a complete line-up maps to STATISTICS, LINE_UP, SCOREBOARD,
     * POLLS; the league and Champions League cases also add RANKING before POLLS.
     */
    val bubbles: LiveData<List<Bubble>> = tournamentId.map {
        if (SharedPrefsDebug.showBubbles) {
            listOf(
                Bubble.STATISTICS,
                this.selectBubble(),
                Bubble.SCOREBOARD,
                Bubble.RANKING,
                Bubble.POLLS,
            )
        } else when (Tournament.fromId(it)) {
            Tournament.NONE -> emptyList()

            Tournament.FRIENDLY_GAME_BVB,
            -> emptyList()

            Tournament.BUNDESLIGA_1,
            Tournament.BUNDESLIGA_2,
            Tournament.BUNDESLIGA_3,
            Tournament.BUNDESLIGA_1_RELEGATION,
            Tournament.BUNDESLIGA_2_RELEGATION,
            Tournament.CHAMPIONS_LEAGUE,
            Tournament.CHAMPIONS_LEAGUE_QUALIFYING,
            -> listOf(
                Bubble.STATISTICS,
                this.selectBubble(),
                Bubble.SCOREBOARD,
                Bubble.RANKING,
                Bubble.POLLS,
            )

            Tournament.EUROPE_LEAGUE,
            Tournament.EUROPE_LEAGUE_QUALIFYING,
            Tournament.DFB_CUP,
            -> listOf(
                Bubble.STATISTICS,
                this.selectBubble(),
                Bubble.SCOREBOARD,
                Bubble.POLLS,
            )
        }
    }

    fun setLineUpComplete(isBvbLineUpComplete: Boolean) {
        // With forceSquadBubble on, the flag stays false, so selectBubble returns SQUAD whatever
        // the caller passes.
        this.lineUpComplete = if (SharedPrefsDebug.forceSquadBubble) false else isBvbLineUpComplete
    }

    fun setTournamentId(tournamentId: Int) {
        // setValue must be called on the main thread, and it re-runs the mapping even when the id
        // is unchanged.
        this.tournamentId.value = tournamentId
    }

    private fun selectBubble(): Bubble {
        return if (lineUpComplete) Bubble.LINE_UP else Bubble.SQUAD
    }

    fun refresh() {
        // postValue allows calls from any thread; the posted value is always true.
        refreshSignal.postValue(true)
    }
}
