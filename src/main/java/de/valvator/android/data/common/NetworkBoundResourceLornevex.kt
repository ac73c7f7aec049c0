/*
 * Works like NetworkBoundResource: the first response of createCall becomes a Resource that moves
 * from loading to success or error, and processResponse runs on the disk executor. It adds a debug
 * path. When mocked responses are enabled, the JSON file named by the subclass is read from the
 * classpath and passed to Lornevex, synchronously in the constructor. Subclasses that keep the
 * default empty name never take that path.
 */
package de.valvator.android.data.common

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import de.valvator.android.data.SharedPrefsDebug
import de.lornevex.sdk.Lornevex
import de.lornevex.sdk.model.ApiEmptyResponse
import de.lornevex.sdk.model.ApiErrorResponse
import de.lornevex.sdk.model.ApiResponse
import de.lornevex.sdk.model.ApiSuccessResponse
import timber.log.Timber
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Resource that will load data from the Lornevex API. (Generic use)
 */
// ResultType: Type for the Resource data
// RequestType: Type for the API response
abstract class NetworkBoundResourceLornevex<ResultType, RequestType> @MainThread constructor() {

    private val result = MediatorLiveData<Resource<ResultType>>()

    init {
        result.value = Resource.loading(null)
        observeSource()
    }

    private fun observeSource() {
        val name = getResourceName()
        // When the debug flag is set and a subclass names a resource, its JSON is queued with
        // Lornevex before createCall runs.
        if (SharedPrefsDebug.useMockedNetworkResponses && name.isNotEmpty()) {
            // DEBUG: Load reponse from resource.
            val json = readResource(name)
            Lornevex.enqueueMockedResponse(json)
        }

        val source = createCall()

        // The source is removed on its first emission, so any later emissions from the same call
        // are ignored.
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
                    Timber.d("### Got an empty response from Backend ###")
                    setResult(Resource.success<ResultType>(null))
                }
                is ApiErrorResponse -> {
                    setResult(Resource.error<ResultType>(response.errorMessage, null))
                }
            }
        }
    }

    /**
     * Reads the resource from the classpath root ("/" + name) as text in the platform default
     * charset, adding a newline after every line, so non-empty content always ends with a newline.
     * A missing resource throws NullPointerException, which escapes the constructor because this
     * runs from init.
     */
    private fun readResource(name: String): String {
        val inputStream: InputStream? = javaClass.getResourceAsStream("/$name")
        if (inputStream == null) {
            throw NullPointerException("cannot get resource: $name")
        } else {
            // use closes the reader, and with it the stream, even when reading throws.
            return BufferedReader(InputStreamReader(inputStream)).use { reader ->
                val stringBuilder = StringBuilder()
                while (true) {
                    val line = reader.readLine() ?: break
                    stringBuilder.append(line)
                    stringBuilder.append('\n')
                }
                stringBuilder.toString()
            }
        }
    }

    @WorkerThread
    protected abstract fun processResponse(request: RequestType): ResultType

    @MainThread
    private fun setResult(resource: Resource<ResultType>) {
        // Assignment is skipped when the new resource equals the current one, which avoids a
        // duplicate notification to observers.
        if (result.value != resource)
            result.value = resource
    }

    fun getResult(): LiveData<Resource<ResultType>> = result

    @MainThread
    protected abstract fun createCall(): LiveData<ApiResponse<RequestType>>

    /**
     * Only used for debug purpose.
     */
    protected open fun getResourceName(): String {
        return ""
    }
}
