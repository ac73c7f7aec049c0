/*
 * Supplies match events as LiveData by subclassing NetworkBoundResourceLornevexLiveData:
 * createCall makes the SDK request for raw events, and processResponse maps them to app models
 * with MatchEventsConverter.
 */
package de.valvator.android.data.repositories

import androidx.lifecycle.LiveData
import de.valvator.android.data.common.NetworkBoundResourceLornevexLiveData
import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.matchevents.MatchEvent
import de.valvator.android.data.repositories.converters.MatchEventsConverter
import de.lornevex.sdk.Lornevex
import de.lornevex.sdk.model.ApiResponse
import de.lornevex.sdk.model.matchevents.MatchEvent as LornevexMatchEvent

object MatchEventsRepository {

    fun getMatchEvents(matchId: Int): LiveData<Resource<List<MatchEvent>>> {
        // A new anonymous resource is built per call, so each caller gets its own LiveData for the
        // given matchId.
        return object : NetworkBoundResourceLornevexLiveData<List<MatchEvent>,
                List<LornevexMatchEvent>>() {
            override fun createCall(): LiveData<ApiResponse<List<LornevexMatchEvent>>> {
                return Lornevex.getMatchEvents(matchId)
            }

            override fun processResponse(item: List<LornevexMatchEvent>): List<MatchEvent> {
                return MatchEventsConverter.convert(item)
            }
        }.asLiveData()
    }

}
