/*
 * Holds the calendar UI state for one selected match and runs calendar add and delete work through
 * a repository. initRepository must run before any calendar action. setMatchId records the match
 * and keeps isVisible in line with the current season schedule. Add and delete actions load that
 * match's facts on the IO dispatcher and stream bulk progress into the state flow. They then
 * refresh isSaved and clear loading on each normal exit.
 */
package de.valvator.android.screens.matchcenter

import android.content.ContentResolver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.repositories.CalendarRepository
import de.valvator.android.data.repositories.MatchFactsRepository
import de.valvator.android.data.repositories.ScheduleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class CalendarViewModel : ViewModel() {

    /**
     * Reading this before initRepository runs throws UninitializedPropertyAccessException.
     */
    private lateinit var calendarRepository: CalendarRepository

    private val mutableUiState = MutableStateFlow(CalendarUiState())
    val uiState: StateFlow<CalendarUiState> = mutableUiState.asStateFlow()
    /**
     * -1 means no match is selected, and loadMatchFacts then returns null.
     */
    private var selectedMatchId = -1

    private var matchIdJob: Job? = null

    private suspend fun loadMatchFacts(): MatchFacts? =
        if (selectedMatchId == -1) {
            Timber.d("+++ No match was selected yet.")
            null
        } else {
            // Takes only the first emission of the facts flow; if its data is null, the calling
            // action stops early.
            MatchFactsRepository.getMatchFacts(selectedMatchId).first().data
        }

    private fun updateLoading(isLoading: Boolean) =
        mutableUiState.update { it.copy(isLoading = isLoading, loadingProgress = -1f) }

    fun addToCalendar(all: Boolean): Job =
        viewModelScope.launch(Dispatchers.IO) {

            updateLoading(true)
            val matchFacts = loadMatchFacts()
            if (matchFacts == null) {
                updateLoading(false)
                return@launch
            }
            if (all) {
                // collectLatest suspends until the progress flow completes. isLoading stays true
                // below 1f: 0.5f keeps it true, and 1f clears it.
                calendarRepository.addAllToCalendar().collectLatest { progress ->
                    mutableUiState.update { it.copy(isLoading = progress < 1f, loadingProgress = progress) }
                }
            } else {
                calendarRepository.addToCalendar(matchFacts = matchFacts)
            }
            updateCalendarState(matchFacts = matchFacts)
            updateLoading(false)

        }

    /**
     * Unlike the other actions, this runs on the caller's thread and is not launched in
     * viewModelScope.
     */
    fun reset() {
        updateLoading(true)
        calendarRepository.deleteCalendar()
        mutableUiState.update { it.copy(isLoading = false, isSaved = false) }
    }


    fun deleteFromCalendar(all: Boolean): Job =
        viewModelScope.launch(Dispatchers.IO) {
            updateLoading(true)
            val matchFacts = loadMatchFacts()
            if (matchFacts == null) {
                updateLoading(false)
                return@launch
            }
            if (!all) {
                calendarRepository.deleteFromCalendar(matchFacts = matchFacts)
                updateCalendarState(matchFacts = matchFacts)
                updateLoading(false)
                return@launch
            }
            // Same progress handling as the bulk add. isSaved is refreshed only after the whole
            // deletion flow finishes.
            calendarRepository.deleteAllFromCalendar().collectLatest { progress ->
                mutableUiState.update { it.copy(isLoading = progress < 1f, loadingProgress = progress) }
            }
            updateCalendarState(matchFacts = matchFacts)
            updateLoading(false)

        }

    /**
     * selectedMatchId changes only when this coroutine starts. The also block cancels the previous
     * job, so only the latest match's visibility collector stays active.
     */
    fun setMatchId(matchId: Int): Job = viewModelScope.launch(Dispatchers.IO) {
        selectedMatchId = matchId
        ScheduleRepository.getCurrentSeasonSchedule()
            .map {
                // Loading and error states map to an empty list, so isVisible stays false until a
                // successful schedule contains the match.
                when (it.status) {
                    ResourceStatus.SUCCESS -> it.data ?: emptyList()
                    ResourceStatus.ERROR -> emptyList()
                    ResourceStatus.LOADING -> emptyList()
                }
            }
            .map { matchList -> matchList.map { it.matchId } }
            .collectLatest { matchIds ->
                mutableUiState.update { it.copy(isVisible = matchIds.contains(matchId)) }
            }

    }.also { job -> matchIdJob?.cancel(); matchIdJob = job }

    fun updateCalendarState(matchFacts: MatchFacts) {
        // The repository check runs inside the update lambda, which update may run more than once
        // if the state changes at the same time.
        mutableUiState.update { it.copy(isSaved = calendarRepository.existsInCalendar(matchFacts)) }
    }

    fun initRepository(contentResolver: ContentResolver) {
        calendarRepository = CalendarRepository(contentResolver = contentResolver)
    }


}
