/*
 * Loads the app update configuration from a URL as a cold Flow of Resource states and stores
 * update-check timestamps in SharedPrefsAppUpdate as epoch milliseconds. getUpdateConfig emits
 * loading first, then one success or error resource chosen by the NetworkResponse subtype, and
 * runs upstream work on Dispatchers.IO because of flowOn. The timestamp getters and setters
 * convert between Instant and the stored millisecond values.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.SharedPrefsAppUpdate
import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.update.UpdateConfig
import de.valvator.android.data.repositories.converters.UpdateConfigConverter
import de.valvator.android.network.lornevex.FileService
import com.haroldadmin.cnradapter.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.threeten.bp.Instant

object AppUpdateRepository {
    /**
     * Note: This does not set the `lastCheckTime`!
     */
    fun getUpdateConfig(url: String): Flow<Resource<UpdateConfig>> = flow {
        // Nothing runs until the flow is collected; loading goes out before the request so a
        // collector sees progress before the result.
        emit(Resource.loading(null))
        val response = FileService.fetchUpdateConfig(
            url
        )
        // Each branch emits exactly one resource after loading, so a collector receives two
        // emissions unless an exception jumps to catch.
        when(response) {
            is NetworkResponse.Success -> {
                // The raw response body is mapped into UpdateConfig here; a throw from the
                // converter ends up in the catch below.
                val updateConfig= UpdateConfigConverter.toUpdateConfig(response.body)
                emit(Resource.success(data = updateConfig))
            }
            is NetworkResponse.UnknownError -> {
                // response.response may be null, and null concatenates as text, so the message
                // then ends in "null | null".
                emit(
                    Resource.error(
                        "An UnknownError occurred while fetching data! " +
                                "${response.response?.message() + " | " + response.response?.code()}",
                        null
                    )
                )
            }
            is NetworkResponse.ServerError -> {
                emit(
                    Resource.error(
                        "An ServerError occurred while fetching data! " +
                                (response.response?.message() + " | " + response.response?.code()),
                        null
                    )
                )
            }
            is NetworkResponse.NetworkError -> {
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

    /**
     * Stored values are epoch milliseconds, turned back into an Instant with Instant.ofEpochMilli.
     */
    fun getLastNativeCheckTime(): Instant =
        Instant.ofEpochMilli(SharedPrefsAppUpdate.lastUserDecline)

    fun setLastCheckTime(instant: Instant) {
        // toEpochMilli can throw ArithmeticException for an Instant too far from the epoch to fit
        // in a Long.
        SharedPrefsAppUpdate.lastNativePopUp = instant.toEpochMilli()
    }

    fun getLastCheckTime(): Instant =
        Instant.ofEpochMilli(SharedPrefsAppUpdate.lastNativePopUp)

    fun setLastNativeCheckTime(instant: Instant) {
        SharedPrefsAppUpdate.lastRecommendedPopUp = instant.toEpochMilli()
    }

    fun getLastRecommendedCheckTime(): Instant =
        Instant.ofEpochMilli(SharedPrefsAppUpdate.lastRecommendedPopUp)
}
