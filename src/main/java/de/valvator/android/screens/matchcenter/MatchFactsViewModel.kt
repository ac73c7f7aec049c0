/*
 * Loads match facts for a match id and exposes them, and their periods, as LiveData. Setting
 * matchId drives everything: switchMap swaps to the repository's flow for that id, and facts maps
 * each Resource to its data only on success.
 */
package de.valvator.android.screens.matchcenter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.repositories.MatchFactsRepository

@StabilityInferred(parameters = 0)
class MatchFactsViewModel : ViewModel() {

    private val matchId = MutableLiveData<Int>()

    /**
     * An id of 0 stands for no match. It emits loading without querying the repository, so facts
     * becomes null.
     */
    private val factsResource: LiveData<Resource<MatchFacts>> = matchId.switchMap {
        if (it != 0) {
            MatchFactsRepository.getMatchFacts(it).asLiveData()
        } else {
            MutableLiveData(Resource.loading(null))
        }
    }

    val facts: LiveData<MatchFacts?> = factsResource.map {
        when (it.status) {
            ResourceStatus.SUCCESS -> copyFacts(it.data)
            ResourceStatus.ERROR -> null
            ResourceStatus.LOADING -> null
        }
    }

    val periods = facts.map { it?.periods }

    private fun copyFacts(facts: MatchFacts?): MatchFacts? {
        return if (facts == null) {
            null
        } else {
            facts.copy()
        }
    }

    fun reset() {
        matchId.value = 0
    }

    fun refresh() {
        // Reassigning the current id makes switchMap fetch again, and nothing happens before any
        // id has been set.
        matchId.value?.let { matchId.value = it }
    }

    fun setMatchId(matchId: Int) {
        // Setting an equal id is skipped, so observers are not sent through a new fetch.
        if (this.matchId.value == null || this.matchId.value != matchId) {
            this.matchId.value = matchId
        }
    }
}
