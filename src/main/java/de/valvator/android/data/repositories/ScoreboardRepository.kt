/*
 * Builds scoreboard LiveData for one tournament round by subclassing
 * NetworkBoundResourceLornevexLiveData: createCall supplies the Lornevex.getRound request, and
 * processResponse turns the returned Schedule into ScoreboardMatch items.
 */
package de.valvator.android.data.repositories

import androidx.lifecycle.LiveData
import de.valvator.android.data.common.NetworkBoundResourceLornevexLiveData
import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.scoreboard.ScoreboardMatch
import de.valvator.android.data.repositories.converters.ScoreboardConverter
import de.lornevex.sdk.Lornevex
import de.lornevex.sdk.model.schedule.Schedule

object ScoreboardRepository {

    fun getScoreboard(tournamentId: Int, seasonId: Int, roundId: Int)
        : LiveData<Resource<List<ScoreboardMatch>>> {
        // A new anonymous instance is created on each call, so every caller gets its own LiveData
        // and its own request.
        return object :
            NetworkBoundResourceLornevexLiveData<List<ScoreboardMatch>, Schedule>() {

            override fun createCall() = Lornevex.getRound(
                tournamentId,
                seasonId,
                roundId
            )

            override fun processResponse(item: Schedule): List<ScoreboardMatch> {
                return ScoreboardConverter.convertSchedule(item)
            }
        }.asLiveData()
    }
}
