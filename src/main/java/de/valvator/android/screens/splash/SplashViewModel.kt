/*
 * Turns the custom-field stream into splash settings: each emitted list yields a duration, a login
 * flag and a source for the content URL, and these are written to the shared preference objects
 * and to the UI state. Collection starts in the constructor and runs on the default dispatcher for
 * the view model's lifetime. The inner URL flows are flattened in order, and an empty URL means
 * the default splash is shown.
 */
package de.valvator.android.screens.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.SharedPrefsSalesforce
import de.valvator.android.SharedPrefsSplash
import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus.ERROR
import de.valvator.android.data.common.ResourceStatus.LOADING
import de.valvator.android.data.common.ResourceStatus.SUCCESS
import de.valvator.android.data.repositories.CustomFieldsRepository
import de.valvator.android.data.repositories.FilesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@ExperimentalCoroutinesApi
class SplashViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val mutableUiState = MutableStateFlow(SplashUiState())
    val uiState: StateFlow<SplashUiState> = mutableUiState.asStateFlow()

    /**
     * Loading and error both become an empty list, so the splash logic below falls back to its
     * defaults instead of stopping.
     */
    private val customFields = CustomFieldsRepository.getCustomFields(false)
        .map {
            when (it.status) {
                SUCCESS -> it.data ?: listOf()
                ERROR -> {
                    Timber.e("+++ Could not fetch CustomFields for Bwin.")
                    listOf()
                }
                LOADING -> listOf()
            }
        }

    init {
        updateSplashScreen()
    }

    /**
     * The returned Job is not stored, and the coroutine ends when viewModelScope is cancelled.
     */
    private fun updateSplashScreen(): Job = viewModelScope.launch(Dispatchers.Default) {
        customFields.map {
            val splashDurationAsString = it.firstOrNull { customField -> customField.key == "duration_splash" }?.value
            var splashDuration = 3_000 // milliseconds
            if (splashDurationAsString != null) {
                try {
                    // The field holds seconds, so "5" gives 5000 ms, while "abc" throws and leaves
                    // 3000.
                    splashDuration = splashDurationAsString.toInt() * 1_000
                } catch (e: NumberFormatException) {
                    // not a number: keep the default duration
                }
            }
            SharedPrefsSplash.splashDuration = splashDuration.toLong()
            mutableUiState.update { uiState -> uiState.copy(durationMillis = splashDuration.toLong()) }

            val showAdvertisement = it.firstOrNull { customField -> customField.key == "change_splash" }?.value
            // Only the exact string "true" enables it; a missing field gives null, which compares
            // false.
            val isAmsConfigurationEnabled = it.firstOrNull { customField -> customField.key == "activate_login" }?.value == "true"
            if (isAmsConfigurationEnabled) {
                SharedPrefsSalesforce.isEnabled = true
            } else {
                SharedPrefsSalesforce.isEnabled = false
            }

            // Any value other than "ja" emits a single success with an empty URL, so the collector
            // still runs and selects the default splash.
            if (showAdvertisement == "ja") {
                // A smallest width of 600 dp selects the tablet file key, and 599 dp selects the
                // standard one.
                if (getApplication<Application>().applicationContext.resources.configuration.smallestScreenWidthDp >= 600) {
                    FilesRepository.getFileUrl("splash_tablet_size")
                } else {
                    FilesRepository.getFileUrl("splash_unique_size")
                }
            } else {
                flowOf(Resource.success(""))
            }
        }.flattenConcat()
            .collectLatest {
                // Loading and error both reduce to an empty URL here.
                val contentUrl: String = when (it.status) {
                    SUCCESS -> it.data.orEmpty()
                    ERROR, LOADING -> ""
                }
                SharedPrefsSplash.splashContentUrl = contentUrl
                mutableUiState.update { uiState -> uiState.copy(contentUrl = contentUrl, showDefaultSplash = contentUrl.isEmpty()) }
            }
    }

    companion object
}
