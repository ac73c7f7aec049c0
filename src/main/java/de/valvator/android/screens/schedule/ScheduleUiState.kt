/*
 * Holds the schedule screen's state; by default it is loading, has no seasons or items, and
 * selects the main plus qualifying tournaments.
 */
package de.valvator.android.screens.schedule

import de.valvator.android.data.model.Tournament

data class ScheduleUiState(
    val isLoading: Boolean = true,
    val seasonNames: List<String> = emptyList(),
    val selectedSeasonName: String = "",
    val selectedTournaments: List<Tournament> = mainTournaments + qualifyingTournaments,
    val scheduleItems: List<Any> = emptyList()
)
