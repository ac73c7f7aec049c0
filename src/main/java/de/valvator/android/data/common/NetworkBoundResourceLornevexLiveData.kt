package de.valvator.android.data.common

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import de.lornevex.sdk.model.ApiEmptyResponse
import de.lornevex.sdk.model.ApiErrorResponse
import de.lornevex.sdk.model.ApiResponse
import de.lornevex.sdk.model.ApiSuccessResponse
import kotlinx.coroutines.flow.Flow

/**
 * One call of the Lornevex LiveData API, converted for the screens: [asLiveData] (or [asFlow]) starts [createCall]
 * and gives a loading [Resource], then the answer converted by [processResponse], or its error.
 */
// ResultType: Type for the Resource data
// RequestType: Type for the API response
abstract class NetworkBoundResourceLornevexLiveData<ResultType, RequestType> {

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    protected abstract fun processResponse(item: RequestType): ResultType

    @MainThread
    fun asLiveData(): LiveData<Resource<ResultType>> {
        val result = MediatorLiveData<Resource<ResultType>>()
        result.value = Resource.loading(null)
        val source = createCall()
        result.addSource(source) { response ->
            result.removeSource(source)
            result.value = when (response) {
                is ApiSuccessResponse -> Resource.success(processResponse(response.body))
                is ApiEmptyResponse -> Resource.success(null)
                is ApiErrorResponse -> Resource.error(response.errorMessage, null)
            }
        }
        return result
    }

    fun asFlow(): Flow<Resource<ResultType>> = asLiveData().asFlow()
}
