/*
 * Forwards each response and each failure unchanged to the wrapped callback, adding nothing of its
 * own.
 */
package de.galvovio.core.dataprovider

import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.model.TournamentRounds

class TournamentMatchesCallback(private val callback: IRequestCallback<TournamentRounds>) : IRequestCallback<TournamentRounds> {

    override fun onResponse(loadedData: TournamentRounds) {
        this.callback.onResponse(loadedData)
    }

    override fun onFailure(error: Throwable) {
        this.callback.onFailure(error)
    }
}
