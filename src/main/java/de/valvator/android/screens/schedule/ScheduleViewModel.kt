package de.valvator.android.screens.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.ScheduleItem
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.repositories.ScheduleRepository
import de.valvator.android.data.repositories.SeasonsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Activity-scoped state of the schedule: the season's matches, the season names for the picker
 * and the tournament filter. The switches and tags change selectedTournaments; the list shows the
 * selection once applyFilters commits it.
 */
class ScheduleViewModel : ViewModel() {

    private val mutableUiState = MutableStateFlow(ScheduleUiState())
    val uiState: StateFlow<ScheduleUiState> = mutableUiState.asStateFlow()

    /** Every match of the shown season, before the tournament filter. */
    private var seasonItems: List<ScheduleItem> = emptyList()

    /** The selection the list was last filtered with. */
    private var appliedTournaments: List<Tournament> = mutableUiState.value.selectedTournaments

    private var loadJob: Job? = null

    /**
     * Loads the current season's matches and the season names (the seasons in which the first
     * league was played).
     */
    fun loadSchedule() {
        loadJob?.cancel()
        mutableUiState.update { it.copy(isLoading = true) }
        loadJob = viewModelScope.launch {
            val schedule = ScheduleRepository.getCurrentSeasonSchedule().first()
            seasonItems = schedule.data.orEmpty()
            val seasons = SeasonsRepository.getSeasonLookUp(Tournament.BUNDESLIGA_1.id).first()
                .data.orEmpty()
                .sortedByDescending { it.seasonId }
            val currentSeasonId = seasonItems
                .firstOrNull { it.tournamentId == Tournament.BUNDESLIGA_1.id }?.seasonId
            val currentSeasonName = seasons.firstOrNull { it.seasonId == currentSeasonId }?.seasonName
                ?: seasons.firstOrNull()?.seasonName.orEmpty()
            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    seasonNames = seasons.map { season -> season.seasonName }.distinct(),
                    selectedSeasonName = currentSeasonName,
                    scheduleItems = filterItems()
                )
            }
        }
    }

    /**
     * Loads the matches of every tournament played in the named season. The season that is shown
     * already is not loaded again.
     */
    fun setSelectedSeasonName(seasonName: String) {
        if (seasonName == mutableUiState.value.selectedSeasonName) return
        loadJob?.cancel()
        mutableUiState.update { it.copy(isLoading = true, selectedSeasonName = seasonName) }
        loadJob = viewModelScope.launch {
            seasonItems = Tournament.entries.filter { it != Tournament.NONE }.flatMap { tournament ->
                val season = SeasonsRepository.getSeasonLookUp(tournament.id).first()
                    .data?.firstOrNull { it.seasonName == seasonName }
                if (season == null) {
                    emptyList()
                } else {
                    val schedule = ScheduleRepository.getSchedule(tournament.id, season.seasonId).first()
                    if (schedule.status == ResourceStatus.SUCCESS) schedule.data.orEmpty() else emptyList()
                }
            }
            mutableUiState.update { it.copy(isLoading = false, scheduleItems = filterItems()) }
        }
    }

    fun setTournamentSelected(tournament: Tournament, isSelected: Boolean) =
        setTournaments(listOf(tournament), isSelected)

    fun setTournamentActive(tournament: Tournament, isActive: Boolean) =
        setTournaments(listOf(tournament), isActive)

    fun setFirstTeamSelected(isSelected: Boolean) =
        setTournaments(firstTeamTournaments + qualifyingTournaments, isSelected)

    fun setU23Selected(isSelected: Boolean) = setTournaments(u23Tournaments, isSelected)

    /** The switch of the main and qualifying tournaments. */
    fun setFirstToggle(isChecked: Boolean) =
        setTournaments(mainTournaments + qualifyingTournaments, isChecked)

    /** The switch of the third-division tournaments. */
    fun setSecondToggle(isChecked: Boolean) = setTournaments(thirdDivisionTournaments, isChecked)

    /** A filter is valid while at least one tournament is selected. */
    fun isFilterValid() = mutableUiState.value.selectedTournaments.isNotEmpty()

    fun resetFilters() {
        mutableUiState.update { it.copy(selectedTournaments = ScheduleUiState().selectedTournaments) }
    }

    /** Shows the matches of the selected tournaments, in kick-off order. */
    fun applyFilters() {
        appliedTournaments = mutableUiState.value.selectedTournaments
        mutableUiState.update { it.copy(scheduleItems = filterItems()) }
    }

    private fun setTournaments(tournaments: List<Tournament>, isSelected: Boolean) {
        mutableUiState.update { state ->
            val selected = if (isSelected) {
                (state.selectedTournaments + tournaments).distinct()
            } else {
                state.selectedTournaments - tournaments.toSet()
            }
            state.copy(selectedTournaments = selected)
        }
    }

    private fun filterItems(): List<ScheduleItem> = seasonItems
        .filter { Tournament.fromId(it.tournamentId) in appliedTournaments }
        .distinctBy { it.matchId }
        .sortedBy { it.matchStartDateTime }
}
