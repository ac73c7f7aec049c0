/*
 * Loads the countdown background URL once, when the view model is created, and publishes it as a
 * read-only state flow that starts as an empty string. The init block starts a collection on the
 * IO dispatcher inside viewModelScope, so the collection stops when the view model is cleared.
 * Each emitted resource is mapped to a URL string and written into the shared state.
 */
package de.valvator.android.screens.matchday

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.repositories.FilesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CountDownViewModel : ViewModel() {

    private val backgroundUrlState = MutableStateFlow("")
    
    val backgroundUrl = backgroundUrlState.asStateFlow()

    val coroutineScope: CoroutineScope
        get() = viewModelScope

    init {
        launchBackgroundUrlLoad()
    }

    private fun launchBackgroundUrlLoad(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            FilesRepository
                .getFileUrl("feiertag_countdown_background")
                .collect { resource ->

                    val url = when (resource.status) {
                        // Only a successful resource with data gives a URL. Errors, loading and
                        // null data all publish an empty string, so a later loading emission
                        // clears an earlier URL.
                        ResourceStatus.SUCCESS -> resource.data ?: ""
                        ResourceStatus.ERROR,
                        ResourceStatus.LOADING -> ""
                    }

                    // Retries compareAndSet with a fresh read until it succeeds, so the new URL
                    // replaces whatever value is current.
                    while(true) {
                        val oldValue = backgroundUrlState.value
                        val success = backgroundUrlState.compareAndSet(oldValue, url)

                        if(success) break
                    }

                }
        }
    }

    companion object
}
