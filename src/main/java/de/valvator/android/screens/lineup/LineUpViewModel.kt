/*
 * Keeps the line-up screen's state. setMatchFacts stores the facts and their season id in a
 * StateFlow, and a separate LiveData flag tracks loading.
 */
package de.valvator.android.screens.lineup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.repositories.SeasonsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class LineUpViewModel : ViewModel()
{
    private val mutableUiState: MutableStateFlow<LineUpUiState> = MutableStateFlow(LineUpUiState())

    val uiState: StateFlow<LineUpUiState> = mutableUiState.asStateFlow()

    private val isLoading = MutableLiveData(false)

    /**
     * Runs on the IO dispatcher because it calls the seasons repository. A null tournament id is
     * looked up as 0.
     */
    fun setMatchFacts(matchFacts: MatchFacts): Job = viewModelScope.launch(Dispatchers.IO) {
        with(uiState) {
            while (true) {
                val expected = value
                val update = expected.copy(
                    matchFacts = matchFacts,
                    currentSeasonId = SeasonsRepository.getSeasonIdForTournament(matchFacts.tournamentId ?: 0)
                )
                // compareAndSet fails if another writer changed the state after it was read. The
                // loop then reads again and repeats the season lookup.
                if (mutableUiState.compareAndSet(expected, update)) break
            }
        }
    }

    fun getIsLoading(): LiveData<Boolean> = isLoading

    fun toggleLoading()
    {
        // A null value counts as false, so the first toggle sets loading to true. The LiveData
        // value setter must run on the main thread.
        val value = isLoading.value == true
        isLoading.value = !value
    }
}
