/*
 * Supplies the top-scorer list for a tournament season as LiveData. An anonymous
 * NetworkBoundResourceLornevexLiveData requests Scorers from Lornevex and maps them to TopScorer
 * entries.
 */
package de.valvator.android.data.repositories

import androidx.lifecycle.LiveData

import de.valvator.android.data.common.NetworkBoundResourceLornevexLiveData
import de.valvator.android.data.model.TopScorer
import de.valvator.android.data.repositories.converters.ScorersConverter
import de.lornevex.sdk.Lornevex
import de.lornevex.sdk.model.ApiResponse
import de.lornevex.sdk.model.scorer.Scorers

object TopScorerRepository {

    fun getScorers(
        tournamentId: Int,
        seasonId: Int
    ) = object : NetworkBoundResourceLornevexLiveData<List<TopScorer>, Scorers>() {

        override fun createCall(): LiveData<ApiResponse<Scorers>> {
            // tournamentId and seasonId are captured from getScorers' arguments, so each call
            // builds a resource fixed to one season.
            return Lornevex.getScorers(tournamentId, seasonId)
        }

        override fun processResponse(item: Scorers): List<TopScorer> {
            return ScorersConverter.convertScorers(item)
        }
    }.asLiveData()
}
