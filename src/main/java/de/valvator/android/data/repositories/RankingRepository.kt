/*
 * Loads the ranking table of a competition. Each method wraps a tournament SDK call in
 * NetworkBoundResourceLornevexLiveData, where createCall starts the request and processResponse
 * converts the returned Ranking into RankingItem rows.
 */
package de.valvator.android.data.repositories

import androidx.lifecycle.LiveData
import de.valvator.android.data.common.NetworkBoundResourceLornevexLiveData
import de.valvator.android.data.model.RankingFactors
import de.valvator.android.data.model.rankings.RankingItem
import de.valvator.android.data.repositories.converters.RankingConverter
import de.lornevex.sdk.Lornevex
import de.lornevex.sdk.model.ApiResponse
import de.lornevex.sdk.model.ranking.Ranking

/**
 * Ranking (Tabelle) eines Wettbewerbs.
 */
object RankingRepository {
    /**
     * Requests one specific round of a season and exposes the result as LiveData.
     */
    fun getRanking(
        rankingFactors: RankingFactors,
    ) = object : NetworkBoundResourceLornevexLiveData<List<RankingItem>, Ranking>() {
        override fun createCall(): LiveData<ApiResponse<Ranking>> {
            return Lornevex.getTournamentRound(
                tournamentId = rankingFactors.tournamentId,
                seasonId = rankingFactors.seasonId,
                roundId = rankingFactors.roundId
            )
        }

        override fun processResponse(item: Ranking): List<RankingItem> =
            RankingConverter.toRankings(item, rankingFactors.tournamentId)
    }.asLiveData()

    /**
     * Needs only the tournament id and exposes the result as a Flow instead of LiveData; the same
     * id is passed to the converter.
     */
    fun getRankingByTournament(
        tournamentId: Int,
    ) = object : NetworkBoundResourceLornevexLiveData<List<RankingItem>, Ranking>() {
        override fun createCall(): LiveData<ApiResponse<Ranking>> {
            return Lornevex.getTournament(tournamentId = tournamentId)
        }

        override fun processResponse(item: Ranking): List<RankingItem> =
            RankingConverter.toRankings(item, tournamentId)
    }.asFlow()
}
