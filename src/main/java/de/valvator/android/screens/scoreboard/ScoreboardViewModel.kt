/*
 * Loads the scoreboard for the current match facts and exposes it grouped under date headers.
 * Setting match facts triggers a repository request through switchMap. A mediator copies
 * successful results into the list and turns errors into an empty list. Observers read
 * groupedScoreboard, which rebuilds the header-plus-matches list from every new result.
 */
package de.valvator.android.screens.scoreboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.model.scoreboard.ScoreboardHeader
import de.valvator.android.data.model.scoreboard.ScoreboardItem
import de.valvator.android.data.model.scoreboard.ScoreboardMatch
import de.valvator.android.data.repositories.ScoreboardRepository
import de.valvator.android.extensions.toWeekdayAndDate

class ScoreboardViewModel : ViewModel() {
    private var matchFacts = MutableLiveData<MatchFacts>()

    /**
     * A missing tournament id or match week is sent as 0. Null facts yield an empty LiveData that
     * never emits.
     */
    private val scoreboardResource =
        matchFacts.switchMap { facts ->
            facts?.let { ScoreboardRepository.getScoreboard(it.tournamentId ?: 0, it.seasonId, it.matchWeek ?: 0) }
                ?: MutableLiveData()
        }

    private val scoreboardMediator = MediatorLiveData<List<ScoreboardItem>>()
    private val scoreboard: LiveData<List<ScoreboardItem>> = scoreboardMediator
    /**
     * The getter builds a new mapped LiveData on every access, so a caller should read it once and
     * keep observing that instance.
     */
    val groupedScoreboard: LiveData<List<ScoreboardItem>>
        get() = scoreboard.map { groupItemsByDate(it) }

    init {
        scoreboardMediator.addSource(scoreboardResource) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    scoreboardMediator.value =
                        resource.data ?: emptyList()
                }

                ResourceStatus.ERROR -> {
                    scoreboardMediator.value = emptyList()
                }

                else -> {}
            }
        }
    }

    private fun groupItemsByDate(list: List<ScoreboardItem>?): List<ScoreboardItem> {
        if (list.isNullOrEmpty()) return emptyList()
        // mutableMapOf keeps insertion order, so date groups appear in the order their first match
        // arrives.
        val weekdaysAndDates: MutableMap<String, MutableList<ScoreboardItem>> = mutableMapOf()

        list.forEach {
            // Every incoming item must be a ScoreboardMatch, or the cast throws. For example, two
            // Saturday matches and one Sunday match become [Saturday header, match, match, Sunday
            // header, match].
            val weekday = (it as ScoreboardMatch).kickoff.toWeekdayAndDate()
            weekdaysAndDates.getOrPut(weekday) {mutableListOf()}.add(it)
        }

        val groupedMatches = mutableListOf<ScoreboardItem>()

        weekdaysAndDates.forEach {
            groupedMatches.add(ScoreboardHeader(it.key))
            groupedMatches.addAll(it.value)
        }

        return groupedMatches
    }

    fun refresh() {
        // Reassigning the current value still notifies observers, so switchMap asks the repository
        // again for the same facts.
        matchFacts.value = matchFacts.value
    }

    fun loadMatchFacts(matchFacts: MatchFacts) {
        this.matchFacts.value = matchFacts
    }
}
