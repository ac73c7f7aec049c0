/*
 * Turns the Lornevex team-stats response for a match into lists of StatisticsItem delivered as
 * LiveData. Each function creates an anonymous NetworkBoundResourceLornevexLiveData whose
 * createCall issues the request and whose processResponse maps the TeamStats, and then returns
 * asLiveData() from it.
 */
package de.valvator.android.data.repositories

import androidx.lifecycle.LiveData

import de.valvator.android.data.common.NetworkBoundResourceLornevexLiveData
import de.valvator.android.data.model.statisitcs.StatisticsItem
import de.valvator.android.data.repositories.converters.StatisticsConverter
import de.lornevex.sdk.Lornevex
import de.lornevex.sdk.model.ApiResponse
import de.lornevex.sdk.model.teamstats.TeamStats

object StatisticsRepository {

    /**
     * Both statistics methods fetch the same TeamStats via getTeamStats. They differ only in the
     * converter applied.
     */
    fun getPlayerStatistics(matchId: Int) = object: NetworkBoundResourceLornevexLiveData<List<StatisticsItem>, TeamStats>() {

        override fun createCall(): LiveData<ApiResponse<TeamStats>> {
            // matchId is captured from the function argument, so each returned LiveData is tied to
            // one match.
            return Lornevex.getTeamStats(matchId)
        }

        override fun processResponse(item: TeamStats): List<StatisticsItem> {
            return StatisticsConverter.toPlayerStatistics(item)
        }
    }.asLiveData()

    /**
     * Builds a separate resource object from getPlayerStatistics, so the two functions share no
     * request object even for the same matchId.
     */
    fun getTeamStatistics(matchId: Int) = object: NetworkBoundResourceLornevexLiveData<List<StatisticsItem>, TeamStats>() {

        override fun createCall(): LiveData<ApiResponse<TeamStats>> {
            return Lornevex.getTeamStats(matchId)
        }

        override fun processResponse(item: TeamStats): List<StatisticsItem> {
            return StatisticsConverter.toTeamStatistics(item)
        }
    }.asLiveData()
}
