/*
 * Holds season lookup data for tournaments in the database table reached through DataModule's
 * seasonLookUpDao, which every member here reads or writes. getSeasonLookUp builds a flow that
 * emits cached seasons of a tournament, or fetches them from the server, converts and filters
 * them, stores them, then emits them. Failures become error Resources, and the work runs on the IO
 * dispatcher. getTournamentsOfCurrentSeason instead builds its LiveData on
 * NetworkBoundResourceLornevexLiveData, converting current-season matches into tournaments.
 */
package de.valvator.android.data.repositories

import androidx.lifecycle.LiveData
import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.data.DataModule
import de.valvator.android.data.common.NetworkBoundResourceLornevexLiveData
import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.SeasonLookUp
import de.valvator.android.data.model.SeasonOfTournament
import de.valvator.android.data.model.TournamentOfSeason
import de.valvator.android.data.repositories.converters.MatchesConverter
import de.valvator.android.data.repositories.converters.SeasonsOfTournamentConverter
import de.lornevex.sdk.Lornevex
import de.lornevex.sdk.model.ApiResponse
import de.lornevex.sdk.LornevexFlow
import de.lornevex.sdk.model.schedule.Match
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

object SeasonsRepository {

    private fun filterSeasonsAfter2013(allSeasons: List<SeasonLookUp>) : List<SeasonLookUp> {
        return allSeasons
            .filter { it.seasonName.isNotEmpty() }
            .filter {
                // Expects names to start with a four-digit year, e.g. "2014/2015" gives 2014 and
                // is kept, while "2013/2014" gives 2013 and is dropped.
                val seasonRef = it.seasonName.take(4).toInt()
                seasonRef > 2013
            }
    }

    private fun toSeasonLookUps(allSeasons: List<SeasonOfTournament>): List<SeasonLookUp> {
        return allSeasons.map { season ->
            SeasonLookUp(
                id = "${season.seasonId}|${season.seasonName}|${season.tournamentId}",
                seasonId = season.seasonId,
                seasonName = season.seasonName,
                tournamentId = season.tournamentId
            )
        }
    }

    suspend fun clearSeasonLookUps() {
        DataModule.database.seasonLookUpDao().deleteAll()
    }

    fun getSeasonIdForTournament(tournamentId: Int): Int? {
        return DataModule.database.seasonLookUpDao().getHighestSeasonId(tournamentId)
    }

    suspend fun findSeasonLookUp(seasonName: String): SeasonLookUp? {
        // If several rows share the name, the first returned one wins, and null means no match.
        return DataModule.database.seasonLookUpDao().getBySeasonName(seasonName).firstOrNull()
    }

    /**
     * Fetches all seasons where a given tournament was played. Works entirely as Flow request.
     * Cached seasons are emitted if there are any, otherwise the seasons are loaded from the server.
     */
    fun getSeasonLookUp(tournamentId: Int): Flow<Resource<List<SeasonLookUp>>> {

        // Loads the cached seasons of the tournament, or null if there are none.
        suspend fun fetchLocal(): List<SeasonLookUp>? {
            val storage = DataModule.database.seasonLookUpDao()
            // An empty result is turned into null so the flow below falls through to the server
            // request.
            return storage.getByTournamentId(tournamentId).takeIf { it.isNotEmpty() }
        }

        // Stores the remote seasons, keeping only those after 2013.
        suspend fun fetchRemote(storage: List<SeasonLookUp>?) {
            // A null list stores nothing, and a list already filtered passes the filter again
            // unchanged.
            storage?.let {
                DataModule.database.seasonLookUpDao().insertAll(filterSeasonsAfter2013(it))
            }
        }

        // The whole resource process encapsulated in a Flow...
        val resources = flow<Resource<List<SeasonLookUp>>> {
            // emit returns Unit, which is non-null, so the elvis branch runs only when fetchLocal
            // found no cached rows.
            fetchLocal()
                ?.let {
                    emit(Resource.success(it))
                }
                ?: LornevexFlow.fetchSeasonsOfTournament(tournamentId)
                    .also { response ->
                        if (response is NetworkResponse.Success) {
                            response.body.let { body ->
                                val seasons = SeasonsOfTournamentConverter.convertSeasons(body)
                                filterSeasonsAfter2013(toSeasonLookUps(seasons)).also {
                                    // Stores before emitting, so a later call finds these rows in
                                    // the cache.
                                    fetchRemote(it)
                                    emit(Resource.success(it))
                                }
                            }
                        } else if (response is NetworkResponse.Error) {
                            // A missing error body yields the text "null | null", since Kotlin
                            // concatenates nulls as "null".
                            val errorMsg = response.body?.error + " | " + response.body?.message
                            Timber.e("+++ An error occurred while fetching data! $errorMsg")
                            emit(Resource.error(errorMsg, null))
                        }
                    }
        }
        // catch turns any exception thrown upstream, such as a season name without a numeric year,
        // into an error Resource, and flowOn moves the database and network work onto the IO
        // dispatcher.
        return resources
            .catch { emit(Resource.error(it.message.toString(), null)) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Returns all seasons.
     */
    fun getAllSeasons(): List<SeasonLookUp> {
        return DataModule.database.seasonLookUpDao().getAll()
    }

    /**
     * Returns all tournaments of current season.
     */
    fun getTournamentsOfCurrentSeason(): LiveData<Resource<List<TournamentOfSeason>>> {
        // The anonymous subclass supplies the request and the conversion, and asLiveData exposes
        // the resulting stream.
        return object : NetworkBoundResourceLornevexLiveData<List<TournamentOfSeason>, List<Match>>() {

            override fun createCall(): LiveData<ApiResponse<List<Match>>> {
                return Lornevex.getCurrentSeasonsSchedule()
            }

            override fun processResponse(item: List<Match>): List<TournamentOfSeason> {
                // Turns the list of matches into tournaments through MatchesConverter.
                return MatchesConverter.convert(item)
            }

        }.asLiveData()
    }
}
