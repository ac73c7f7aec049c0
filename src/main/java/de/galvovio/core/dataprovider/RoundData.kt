/*
 * Answers requests for a match day's matches, using the SparseArray entry for the match id when
 * one exists and otherwise asking the network by tournament, season and round.
 */
package de.galvovio.core.dataprovider

import android.util.SparseArray
import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.model.Match
import de.galvovio.core.network.model.MatchDayMatches

class RoundData : BaseDataSubModule() {
    private val matchDayCache = SparseArray<MatchDayMatches>()

    fun loadMatchDay(match: Match, callback: IRequestCallback<MatchDayMatches>) {
        // SparseArray returns null for an absent key, and null sends the request to the network.
        val cacheResult = matchDayCache[match.id]
        if (cacheResult == null) {
            // The !! operators throw a NullPointerException if tournament, season, season id,
            // round or round id is null.
            network.getMatchDay(match.tournament!!.id,
                                match.season!!.id!!,
                                match.round!!.id!!,
                                object : IRequestCallback<MatchDayMatches> {
                                    override fun onResponse(loadedData: MatchDayMatches) {
                                        callback.onResponse(loadedData)
                                    }

                                    override fun onFailure(error: Throwable) {
                                        callback.onFailure(error)
                                    }
                                })
        } else {
            // A cache hit answers at once on the calling thread, while a miss answers whenever the
            // network calls back.
            callback.onResponse(cacheResult)
        }
    }
}
