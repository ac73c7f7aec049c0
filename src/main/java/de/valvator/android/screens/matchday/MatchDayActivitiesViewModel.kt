/*
 * Exposes paged match-day activities for one match and overlays locally held poll updates on them.
 * The repository's paged flow is cached in viewModelScope and combined with a list of polls.
 * Whenever either source emits, each Poll in the page is replaced by a copy that takes choices,
 * vote state, closed state and vote count from the listed poll with the same id. The combined flow
 * is kept per match id, so repeated calls for the same match return the same flow.
 */
package de.valvator.android.screens.matchday

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.Poll
import de.valvator.android.data.repositories.MatchDayActivitiesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class MatchDayActivitiesViewModel : ViewModel() {

    /**
     * State
     */

    private var pagedActivities: Flow<PagingData<MatchDayActivity>>? = null

    private var selectedMatchId: Int? = null

    private val activitiesState = MutableStateFlow(listOf<Poll>())

    fun getPagedMatchDayActivities(matchId: Int): Flow<PagingData<MatchDayActivity>> {

        // A different match id drops the kept flow so a new one is built. Calls for 7, 7 and then
        // 9 build two flows.
        if(selectedMatchId == null || selectedMatchId != matchId) {
            selectedMatchId = matchId
            pagedActivities = null
        }

        return pagedActivities ?: combine(
            MatchDayActivitiesRepository
                .getPagedMatchDayActivities(matchId)
                .distinctUntilChanged()
                .cachedIn(viewModelScope),
            activitiesState
        ) { data, polls ->
            data.map { matchActivity ->
                when (matchActivity) {
                    is Poll -> {
                        // The first listed poll with the same id wins. Polls without an entry pass
                        // through unchanged.
                        val poll = polls.firstOrNull { it.id == matchActivity.id }

                        if (poll != null) {
                            matchActivity.copy(
                                choices = poll.choices,
                                hasVoted = poll.hasVoted,
                                isClosed = poll.isClosed,
                                numberOfVotes = poll.numberOfVotes
                            )
                        } else {
                            matchActivity
                        }
                    }
                    else -> {
                        matchActivity
                    }
                }
            }
        }.also {
            pagedActivities = it
        }
    }

    fun updatePoll(newPoll: Poll) {
        val listCopy = activitiesState.value.toMutableList()
        // Removing by id before appending leaves one entry for this id and moves the updated poll
        // to the end.
        listCopy.removeAll { it.id == newPoll.id }
        listCopy.add(newPoll)

        activitiesState.value = listCopy
    }

    fun replaceActivities(newPolls: List<Poll>) {
        activitiesState.value = newPolls
    }
}
