/*
 * Loads the events of one match and exposes them as a plain list. updateMatch sets the id, which
 * switches the repository call. The mediator turns each resulting resource into a list and ignores
 * statuses other than success and error.
 */
package de.valvator.android.screens.matchevents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.matchevents.MatchEvent
import de.valvator.android.data.repositories.MatchEventsRepository
import org.threeten.bp.Instant

internal class MatchEventsViewModel : ViewModel() {

  private val matchId = MutableLiveData<Int>()
  private val matchStartTime = MutableLiveData<Instant>()

  /**
   * switchMap drops the previous repository source when the id changes, so results for an earlier
   * match stop arriving.
   */
  private val matchEventsCall = matchId.switchMap { id ->
    if (id == null) MutableLiveData() else
      MatchEventsRepository.getMatchEvents(id)
  }

  private val matchEventsData = MediatorLiveData<List<MatchEvent>>()
  val matchEvents: LiveData<List<MatchEvent>> = matchEventsData

  init {
    matchEventsData.addSource(matchEventsCall) { resource ->
      when (resource.status) {
        ResourceStatus.SUCCESS -> {
          matchEventsData.postValue(resource.data?.toList().orEmpty())
        }
        ResourceStatus.ERROR -> {
          // An error posts an empty list. The fragment ignores empty lists, so the screen keeps
          // its last events.
          matchEventsData.postValue(emptyList())
        }
        else -> {}
      }
    }
  }

  fun updateMatch(matchId: Int, matchStartTime: Instant?) {
    this.matchId.value = matchId
    matchStartTime?.also {
      this.matchStartTime.value = it
    }
  }
}
