/*
 * Builds a cold Flow that fetches one ad banner from SmartAdService and reports progress as
 * Resource values: first a loading state with no data, then a single success or error. On success
 * the response body is converted to an AdBanner. When shouldFetch is true, the banner is passed to
 * the caller's saveCallResult and then read back through loadFromDb, so the emitted value is the
 * stored copy. Otherwise the converted banner is emitted directly. Nothing runs until the flow is
 * collected.
 */
package de.valvator.android.data.repositories

import com.haroldadmin.cnradapter.NetworkResponse

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.adbanner.AdBanner
import de.valvator.android.data.repositories.converters.SmartAdConverter
import de.valvator.android.network.smartad.SmartAdService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal inline fun smartAdBannerFlow(
    shouldFetch: Boolean,
    crossinline saveCallResult: suspend (AdBanner) -> Unit,
    crossinline loadFromDb: suspend () -> AdBanner?,
    timestamp: Long,
    placement: String,
    cacheDuration: Long,
): Flow<Resource<AdBanner>> = flow {
    // Loading is emitted before the request starts, so collectors can show progress while the call
    // is pending.
    emit(Resource.loading<AdBanner>(null))

    when (val res = SmartAdService.fetchAd(timestamp, placement, cacheDuration)) {
        is NetworkResponse.Success -> {
            val result = SmartAdConverter.convertAdBanner(res.body)
            if (shouldFetch) {
                // store the fetched banner and emit the stored copy
                saveCallResult(result)
                // loadFromDb may return null, and whatever it returns, including null, becomes the
                // success value.
                emit(Resource.success(loadFromDb()))
            } else {
                emit(Resource.success(result))
            }
        }
        is NetworkResponse.ServerError -> {
            val statusMessage = res.response?.message()
            val code = res.response?.code()
            // When response is null, string templates render both parts as the text null, giving
            // "null | null".
            val message = "${statusMessage} | ${code}"
            emit(Resource.error<AdBanner>("An ServerError occurred while fetching data! $message", null))
        }
        is NetworkResponse.NetworkError -> {
            // A null exception message is rendered as the text null.
            val message = "${res.error.message}"
            emit(Resource.error<AdBanner>("An NetworkError occurred while fetching data! $message", null))
        }
        is NetworkResponse.UnknownError -> {
            val statusMessage = res.response?.message()
            val code = res.response?.code()
            val message = "${statusMessage} | ${code}"
            emit(Resource.error<AdBanner>("An UnknownError occurred while fetching data! $message", null))
        }
    }
}
