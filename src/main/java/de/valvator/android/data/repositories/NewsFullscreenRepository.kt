/*
 * Exposes a flow that fetches the default news stream once on the IO dispatcher. It emits a single
 * Resource: success with the converted items, or error with a message built from the error body.
 * Any exception thrown upstream is also caught and emitted as an error Resource with a null
 * payload.
 */
package de.valvator.android.data.repositories

import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.news.NewsItem
import de.valvator.android.data.repositories.converters.NewsStreamConverter
import de.lornevex.sdk.LornevexFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

object NewsFullscreenRepository {
    fun getNewsStream(): Flow<Resource<List<NewsItem>>> = flow {
        val response = LornevexFlow.fetchNewsStream("default")
        // Response kinds other than Success and Error emit nothing, so the flow then completes
        // without a value.
        when (response) {
            is NetworkResponse.Success -> {
                val data = NewsStreamConverter.convertStream(response.body)
                emit(Resource.success(data))
            }
            is NetworkResponse.Error -> {
                // Joins the error body's message and details with " | ". A missing body gives
                // "null | null".
                val message = "${response.body?.message} | ${response.body?.details}"
                Timber.e("+++ An error occurred while fetching data! $message")
                emit(Resource.error(message, null))
            }
            else -> {
            }
        }
    }.catch { e ->
        emit(Resource.error(e.message.toString(), null))
    }.flowOn(Dispatchers.IO)
}
