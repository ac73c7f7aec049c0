/*
 * Exposes match facts as a cold Flow of Resource. Each collection fetches once and converts a
 * successful body with MatchFactsConverter. It then emits at most one success or error.
 */
package de.valvator.android.data.repositories

import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.MatchFacts
import de.lornevex.sdk.LornevexFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

object MatchFactsRepository {
    /**
     * The trailing catch turns any exception from the fetch or from convert into an error
     * Resource. An exception without a message gives the text "null". flowOn moves the fetch and
     * the conversion onto the IO dispatcher.
     */
    fun getMatchFacts(matchId: Int): Flow<Resource<MatchFacts>> = flow {

        when (val response = LornevexFlow.fetchMatchFacts(matchId)) {
            is NetworkResponse.Success -> {
                emit(Resource.success(MatchFactsConverter.convert(response.body)))
            }
            is NetworkResponse.Error -> {
                // This reads "null | null" when the error response has no body.
                val body = "${response.body?.code} | ${response.body?.message}"
                Timber.e("+++ An error occurred while fetching data! $body")
                emit(Resource.error(body, null))
            }
        }
    }.catch { error -> emit(Resource.error(error.message.toString(), null)) }
            .flowOn(Dispatchers.IO)
}
