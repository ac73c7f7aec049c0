package de.valvator.android.data.repositories

import com.haroldadmin.cnradapter.NetworkResponse
import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus
import de.lornevex.sdk.LornevexFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber

object FilesRepository {

    /**
     * Non-English languages all fall back to the German background.
     */
    private const val MEMBERCARD_BACKGROUND_DE = "membercard_background_de"
    private const val MEMBERCARD_BACKGROUND_EN = "membercard_background_en"

    // Read on each use, so the current language applies.
    private val isNotEnglish get() = LanguageRepository.isNotEnglish()

    fun getFileUrl(handle: String): Flow<Resource<String>> =
        flow<Resource<String>> {
            // A failure surfaces as an error resource, never as a thrown exception from this
            // block.
            when (val response = LornevexFlow.fetchFile(handle)) {
                is NetworkResponse.Error -> "${response.body?.error} | ${response.body?.message}".let { errorMessage ->
                    Timber.e("+++ An error occurred while fetching data! $errorMessage")
                    emit(Resource.error<String>(errorMessage, null))
                }
                is NetworkResponse.Success -> response.body.let { file ->
                    emit(Resource.success(file.url))
                }
            }
        }.catch { cause ->
            emit(Resource.error<String>(cause.message ?: "", null))
        }.flowOn(Dispatchers.IO)

    /**
     * The language is read each time this is called, so a language switch picks the matching
     * background. Failures map to an empty string, indistinguishable from an empty URL.
     */
    fun getMemberCardBackgroundUrl(): Flow<String> =
        getFileUrl(if (isNotEnglish) MEMBERCARD_BACKGROUND_DE else MEMBERCARD_BACKGROUND_EN).map { it.toUrlString() }

    // Only a successful resource yields its URL; anything else becomes an empty string.
    private fun Resource<String>.toUrlString(): String = when (status) {
        ResourceStatus.SUCCESS -> data ?: ""
        ResourceStatus.ERROR, ResourceStatus.LOADING -> ""
    }

}
