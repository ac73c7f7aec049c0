package de.valvator.android.data.common

import com.haroldadmin.cnradapter.NetworkResponse
import de.lornevex.sdk.model.ServerError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits loading, then fetches through the SDK: a success is converted, saved and emitted, an error is emitted with its message.
 */
fun <RequestType : Any, ResultType> networkBoundResourceLornevexFlow(
    fetchFromRemote: suspend () -> NetworkResponse<RequestType, ServerError>,
    processRemoteResponse: (RequestType) -> ResultType,
    saveRemoteData: (ResultType) -> Unit,
): Flow<Resource<ResultType>> = flow {
    emit(Resource.loading(null))
    when (val response = fetchFromRemote()) {
        is NetworkResponse.Success -> {
            val result = processRemoteResponse(response.body)
            saveRemoteData(result)
            emit(Resource.success(result))
        }
        is NetworkResponse.Error -> emit(Resource.error("${response.body?.error} | ${response.body?.message}", null))
    }
}
