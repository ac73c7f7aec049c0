/*
 * Turns ranking factors into ranking rows for display and tracks which team rows show their
 * details. Setting factors drives switchMap to a repository call, whose Resource status is mapped
 * to a list. A successful response without data starts a second load by tournament id. ranking
 * merges three sources: the mapped call, that fallback list and rankingSource, which onItemClick
 * fills. Whichever source emits last decides the shown list.
 */
package de.valvator.android.screens.ranking

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.RankingFactors
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.rankings.RankingItem
import de.valvator.android.data.model.rankings.TeamTournamentRanking
import de.valvator.android.data.repositories.RankingRepository
import de.valvator.android.recyclerview.ItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RankingViewModel : ViewModel(), ItemClickListener {
    /**
     * first holds the earlier selected team id and second the current one. A deselect stores -1 as
     * second.
     */
    var selectedPair: Pair<Int, Int> = Pair(-1, 2)

    private val factorsLiveData: MutableLiveData<RankingFactors> = MutableLiveData()

    /**
     * Null factors map to an empty MutableLiveData that never emits.
     */
    private val rankingCall: LiveData<Resource<List<RankingItem>>> = factorsLiveData.switchMap { factors ->
        factors?.let {
            RankingRepository.getRanking(it)
        } ?: MutableLiveData()
    }

    private val rankingListLiveData: MutableLiveData<List<RankingItem>> = MutableLiveData()

    private val apiRanking = rankingCall.map { r ->
        if (r == null) {
            return@map null
        }
        when(r.status) {
            ResourceStatus.SUCCESS -> {
                if (r.data == null) {
                    // No data in the response: load the ranking by the tournament id instead
                    viewModelScope.launch(Dispatchers.IO) {
                        // The fallback reads the factors at the moment the coroutine runs and
                        // ignores non-success emissions. It uses postValue because it runs on the
                        // IO dispatcher.
                        factorsLiveData.value?.let { RankingRepository.getRankingByTournament(it.tournamentId) }?.collectLatest {
                            if (it.status == ResourceStatus.SUCCESS) {
                                rankingListLiveData.postValue(it.data ?: emptyList())
                            }
                        }
                    }

                    // Returning null pushes null into ranking until the fallback list arrives.
                    null
                } else {
                    rankingListLiveData.postValue(r.data ?: emptyList())
                    r.data ?: listOf()
                }
            }
            ResourceStatus.ERROR -> emptyList()
            ResourceStatus.LOADING -> null
        }
    }

    private val rankingSource: MutableLiveData<List<RankingItem>> = MutableLiveData()

    val ranking: LiveData<List<RankingItem>> = MediatorLiveData<List<RankingItem>>().apply {
        addSource(apiRanking) {
            this.value = it
        }

        addSource(rankingListLiveData) {
            this.value = it
        }

        addSource(rankingSource) {
            this.value = it
        }
    }

    override fun onItemClick(clickedView: View, clickedItem: Any) {
        if (clickedItem !is TeamTournamentRanking) {
            return
        }

        val rankings = ranking.value ?: return

        // click on the already considered team
        if (selectedPair.second == clickedItem.teamId) {
            // A click on the current team moves it to first. For example, (5, 9) and a click on
            // team 9 gives (9, -1) and hides 9's details. The return skips the update when that
            // team is not in the list.
            selectedPair = Pair(clickedItem.teamId, -1)
            rankings.filterIsInstance<TeamTournamentRanking>().find { it.teamId == clickedItem.teamId }?.also { it.isDetailsVisible = false } ?: return
        } else {
            // A click on another team shifts the current one to first. For example, (5, 9) and a
            // click on team 12 gives (9, 12), which hides 9's details and shows 12's.
            selectedPair = Pair(selectedPair.second, clickedItem.teamId)
            rankings.filterIsInstance<TeamTournamentRanking>().find { it.teamId == selectedPair.first }?.isDetailsVisible = false
            rankings.filterIsInstance<TeamTournamentRanking>().find { it.teamId == selectedPair.second }?.isDetailsVisible = true
        }

        // The same list instance, with its flags changed in place, goes through rankingSource so
        // that ranking emits again.
        rankingSource.value = rankings
    }

    fun setRankingFactors(rankingFactors: RankingFactors) {
        val tournament = Tournament.fromId(rankingFactors.tournamentId)
        selectedPair = when(tournament) {
            Tournament.BUNDESLIGA_3 -> Pair(1, 1434)
            else -> Pair(-1, 2)
        }

        factorsLiveData.value = rankingFactors

        reloadFactors()
    }

    fun reloadFactors() {
        factorsLiveData.value?.let {
            // Assigning the current value again makes switchMap start a new repository call.
            // Nothing happens while no factors have been set.
            factorsLiveData.value = it
        }
    }
}
