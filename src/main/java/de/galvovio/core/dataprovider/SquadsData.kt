/*
 * Builds squad data items that fetch squad data either for a set of tournaments or for one season.
 * The module creates each TournamentSquadData and wires it to the module's dependencies before
 * handing it out. SeasonSquadData is a separate item type keyed by season. Each item type issues
 * its own network request and builds its change and loading events from the same keys it requested
 * with.
 */
package de.galvovio.core.dataprovider

import de.galvovio.core.network.IRequestCallback
import de.galvovio.core.network.Network
import de.galvovio.core.network.model.SquadResponse

class SquadsData : BaseDataSubModule() {

    /**
     * Wraps the single id in a one-element array, for example 7 becomes [7].
     */
    open fun getTournamentSquadData(tournamentId: Int): TournamentSquadData =
            createTournamentSquadData(tournamentId)


    /**
     * Every call builds and sets up a new instance and nothing is cached, so repeated calls for
     * the same ids yield separate items.
     */
    open fun createTournamentSquadData(vararg tournamentIds: Int) : TournamentSquadData {
        val data = TournamentSquadData(tournamentIds)
        data.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage, clubConfig, dataConfig, appConfig)
        return data
    }


    class TournamentSquadData(private val tournamentIds: IntArray) : BaseSquadData() {

        override fun requestData(network: Network, loadingFinishedCallback: IRequestCallback<SquadResponse>) =
                network.getSquadForTournaments(tournamentIds,  loadingFinishedCallback)

        override fun getUpdateEvent(): SquadDataChangedEvent = SquadDataChangedEvent(tournamentIds)

        override fun getLoadingEvent(): SquadLoadingStateChangedEvent = SquadLoadingStateChangedEvent(tournamentIds)
    }


    /**
     * tournamentId and categoryId default to 0; seasonId is given at construction.
     */
    class SeasonSquadData(private val seasonId: String) : BaseSquadData() {

        private var tournamentId = 0
        private var categoryId = 0

        override fun requestData(network: Network, loadingFinishedCallback: IRequestCallback<SquadResponse>) =
                network.getSquad(tournamentId, categoryId, seasonId, loadingFinishedCallback)

        override fun getUpdateEvent(): SeasonSquadDataChangedEvent = SeasonSquadDataChangedEvent(tournamentId, categoryId, seasonId)

        override fun getLoadingEvent(): SeasonSquadDataLoadingChangedEvent = SeasonSquadDataLoadingChangedEvent(tournamentId, categoryId, seasonId)
    }


    class SquadDataChangedEvent(tournamentIds: IntArray)
    class SquadLoadingStateChangedEvent(tournamentIds: IntArray)

    class SeasonSquadDataChangedEvent(tournamentId: Int, categoryId: Int, seasonId: String)
    class SeasonSquadDataLoadingChangedEvent(tournamentId: Int, categoryId: Int, seasonId: String)
}
