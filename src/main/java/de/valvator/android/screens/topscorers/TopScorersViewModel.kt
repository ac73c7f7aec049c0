/*
 * Loads one tournament season's top-scorer list from TopScorerRepository and exposes it as
 * LiveData, turning the resource status into a nullable list. loadScorers stores the ids and fires
 * a trigger, and the switchMap then queries the repository with those stored ids, so nothing is
 * fetched before the first loadScorers call.
 */
package de.valvator.android.screens.topscorers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.TopScorer
import de.valvator.android.data.repositories.TopScorerRepository

class TopScorersViewModel : ViewModel() {

    private var tournamentId: Int = 0
    private var seasonId: Int = 0

    private val trigger: MutableLiveData<Unit> = MutableLiveData()

    private val topScorers: LiveData<Resource<List<TopScorer>>> = trigger.switchMap {
        TopScorerRepository.getScorers(tournamentId, seasonId)
    }

    fun getScorers(): LiveData<List<TopScorer>?> {
        // Null means the list is still loading, and an empty list means an error or no data; each
        // call builds a new mapped LiveData over the shared source.
        return topScorers.map { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> markDuplicateRanks(resource.data ?: listOf())
                ResourceStatus.ERROR -> listOf()
                ResourceStatus.LOADING -> null
            }
        }
    }

    fun loadScorers(tournamentId: Int, seasonId: Int) {
        // The ids must be assigned before the trigger fires because the switchMap lambda reads
        // these fields at that moment.
        this.tournamentId = tournamentId
        this.seasonId = seasonId
        triggerRefresh()
    }

    private fun triggerRefresh() {
        trigger.value = Unit
    }

    companion object

    /**
     * Changes the passed scorers in place, setting rank to -1 on each entry whose goals equal
     * those of the entry before it. For goals 5, 5, 3 only the second entry changes; an empty or
     * one-item list comes back untouched.
     */
    private fun markDuplicateRanks(scorers: List<TopScorer>): List<TopScorer> {
        // A scorer with as many goals as the one before gets no rank of its own
        for (index in scorers.size-1 downTo 1) {
            val previous = scorers[index-1]
            val current = scorers[index]
            if (current.goals == previous.goals) {
                current.rank = -1
            }
        }

        return scorers
    }
}
