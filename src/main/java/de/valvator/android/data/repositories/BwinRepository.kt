/*
 * Fetches betting odds for one match as a Flow of Resource states on Dispatchers.IO. getBwinOdds
 * maps the match's tournamentId to a competition id, requests the fixture through a service built
 * from the access token, and converts the body together with the match date. Error branches build
 * the same messages as AppUpdateRepository, and thrown exceptions become an error resource.
 */
package de.valvator.android.data.repositories

import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.bwin.BwinMatchData
import de.valvator.android.data.model.bwin.BwinOdds
import de.valvator.android.data.repositories.converters.BwinOddsConverter
import de.valvator.android.data.repositories.converters.CompetitionIdConverter
import de.valvator.android.network.bwin.BwinService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object BwinRepository {
    fun getBwinOdds(accessToken: String, matchData: BwinMatchData): Flow<Resource<BwinOdds>> = flow {
        emit(Resource.loading(null))
        // The request is keyed only by competition; matchDate is used only later, in the
        // converter.
        val competitionId = CompetitionIdConverter.toCompetitionId(matchData.tournamentId)
        // A new service is created on each collection, bound to the token passed in.
        val bwinService = BwinService(accessToken)
        val response = bwinService.fetchFixture(competitionId)
        when(response) {
            is NetworkResponse.Success -> {
                val bwinOdds = BwinOddsConverter.convert(response.body, matchData.matchDate)
                emit(Resource.success(data = bwinOdds))
            }
            is NetworkResponse.UnknownError -> {
                emit(
                    Resource.error(
                        "An UnknownError occurred while fetching data! " +
                                "${response.response?.message() + " | " + response.response?.code()}",
                        null
                    )
                )
            }
            is NetworkResponse.ServerError -> {
                // Builds the same text as the UnknownError branch, using plain concatenation
                // instead of a string template.
                emit(
                    Resource.error(
                        "An ServerError occurred while fetching data! " +
                                (response.response?.message() + " | " + response.response?.code()),
                        null
                    )
                )
            }
            is NetworkResponse.NetworkError -> {
                // response.error.message is nullable, so an exception without a message yields a
                // text ending in "null".
                emit(
                    Resource.error(
                        "An NetworkError occurred while fetching data! " +
                                response.error.message,
                        null
                    )
                )
            }
        }
    }.catch { throwable ->
        // Exceptions thrown while fetching end up as an error resource
        emit(Resource.error(throwable.message.toString(), null))
    }.flowOn(Dispatchers.IO)
}
