/*
 * Fetches schedule data through the Lornevex SDK as cold Flows of Resource values, converts
 * response bodies with ScheduleConverter, and runs upstream work on Dispatchers.IO. Each
 * collection emits one Resource: success with the converted list, error with a "code | message"
 * string built from the server error body, or error with the exception message via catch.
 * getSchedule also stores the converted items through the scheduleItemDao before emitting.
 */
package de.valvator.android.data.repositories

import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.data.DataModule
import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.ScheduleItem
import de.valvator.android.data.repositories.converters.ScheduleConverter
import de.lornevex.sdk.LornevexFlow
import de.lornevex.sdk.model.ServerError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

object ScheduleRepository {

    /**
     * The element type is inferred from convertMatches; the network call is made only when a
     * collector starts, and again on every new collection.
     */
    fun getCurrentSeasonSchedule() = flow {
        when (val response = LornevexFlow.fetchSeasons()) {

            is NetworkResponse.Success -> {
                val schedule = ScheduleConverter.convertMatches(response.body)

                emit(Resource.success(schedule))
            }
            is NetworkResponse.Error -> {
                val error: ServerError? = response.body

                // With a null error body this string reads "null | null".
                val errorMessage = "${error?.code} | ${error?.message}"
                Timber.e("+++ An error occurred while fetching data! $errorMessage")

                // Error results carry null data, so callers keep no partial list.
                emit(Resource.error(errorMessage, null))
            }
        }
    }
        .catch { throwable ->
            emit(Resource.error(throwable.message.orEmpty(), null))
        }
        .flowOn(Dispatchers.IO)

    fun getSchedule(tournamentId: Int, seasonId: Int): Flow<Resource<List<ScheduleItem>>> = flow {
        when (val response = LornevexFlow.fetchTournamentSeason(tournamentId, seasonId)) {

            is NetworkResponse.Success -> {
                val schedule = ScheduleConverter.convertSchedule(response.body)

                // Insertion runs before emit, so if insertAll throws, the catch below emits an
                // error and the fetched list is never delivered.
                DataModule.database.scheduleItemDao()
                    .insertAll(schedule)

                emit(Resource.success(schedule))
            }
            is NetworkResponse.Error -> {
                val error: ServerError? = response.body

                val errorMessage = "${error?.code} | ${error?.message}"
                Timber.e("+++ An error occurred while fetching data! $errorMessage")

                emit(Resource.error<List<ScheduleItem>>(errorMessage, null))
            }
        }
    }
        .catch { throwable ->
            emit(Resource.error<List<ScheduleItem>>(throwable.message.orEmpty(), null))
        }
        .flowOn(Dispatchers.IO)
}
