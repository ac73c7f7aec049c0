/*
 * Supplies match statistics for a screen that switches between team and player figures. Each
 * reload re-runs a switchMap that picks the repository query from the current match id and the
 * refreshing flag, and two derived streams turn the chosen result into a list and a loading state.
 * Callers should set the match id first; until then nothing is emitted.
 */
package de.valvator.android.screens.statistics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.repositories.StatisticsRepository

class StatisticsViewModel : ViewModel() {

    private var matchId = 0
    private val refreshTrigger = MutableLiveData(Unit)
    private val refreshing = MutableLiveData(true)
    /**
     * A match id of 0 yields a LiveData that never emits. Otherwise a true flag queries team
     * statistics and false queries player statistics.
     */
    private val selectedStatistics = refreshTrigger.switchMap {
        when {
            matchId == 0 -> MutableLiveData()
            refreshing.value == true -> StatisticsRepository.getTeamStatistics(matchId)
            else -> StatisticsRepository.getPlayerStatistics(matchId)
        }
    }

    /**
     * Each access builds a new mapped LiveData, and an observer receives null for a result that is
     * not SUCCESS.
     */
    val statistics
        get() = selectedStatistics.map { result ->
            when (result?.status) {
                ResourceStatus.SUCCESS -> result.data ?: emptyList()
                ResourceStatus.ERROR -> null
                ResourceStatus.LOADING -> null
                null -> null
            }
        }

    val isRefreshing: LiveData<Boolean>
        get() = selectedStatistics.map { result ->
            result.status == ResourceStatus.LOADING
        }

    /**
     * postValue delivers later on the main thread, so the switchMap reads whatever matchId and
     * flag hold at that moment.
     */
    fun reload() {
        refreshTrigger.postValue(Unit)
    }

    fun setMatchId(id: Int) {
        // Setting the same id again does not trigger a reload.
        if (matchId == id) return
        matchId = id
        reload()
    }

    fun stopRefreshing() {
        // The flag is set synchronously before the reload so that the switchMap sees it.
        refreshing.value = false
        reload()
    }

    val isTeamStatistics: LiveData<Boolean>
        get() = refreshing

    fun startRefreshing() {
        refreshing.value = true
        reload()
    }
}
