/*
 * Wraps one API call in LiveData that starts as a loading Resource and settles once. The
 * constructor runs createCall and observes its LiveData. A success body goes through
 * processResponse on the disk executor, and its result is posted back on the main thread. An empty
 * response becomes success with null data, and an error keeps its message. Because createCall runs
 * from init, subclass properties are not yet initialized when it is called.
 */
package de.valvator.android.data.common

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import de.lornevex.sdk.model.ApiEmptyResponse
import de.lornevex.sdk.model.ApiErrorResponse
import de.lornevex.sdk.model.ApiResponse
import de.lornevex.sdk.model.ApiSuccessResponse
import de.galvovio.core.util.L

// ResultType: Type for the Resource data
// RequestType: Type for the API response
abstract class NetworkBoundResource<ResultType, RequestType> @MainThread constructor() {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)
        observeSource()
    }

    private fun observeSource() {
        val source = createCall()

        // The source is removed on its first emission, so only one response is ever handled.
        result.addSource(source) { response ->
            result.removeSource(source)
            when (response) {
                is ApiSuccessResponse -> {
                    AppExecutors.diskIO().execute {
                        val resultType = processResponse(response.body)

                        AppExecutors.mainThread().execute {
                            setResult(Resource.success(resultType))
                        }
                    }
                }
                is ApiEmptyResponse -> {
                    L.log("### Got an empty response from Backend ###")
                    setResult(Resource.success<ResultType>(null))
                }
                is ApiErrorResponse -> {
                    setResult(Resource.error<ResultType>(response.errorMessage, null))
                }
            }
        }
    }

    @WorkerThread
    protected abstract fun processResponse(request: RequestType): ResultType

    @MainThread
    private fun setResult(resource: Resource<ResultType>) {
        // An equal resource is skipped, so observers are not notified twice for the same value.
        if (result.value != resource)
            result.value = resource
    }

    fun getResult(): LiveData<Resource<ResultType>> = result

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>
}
