/*
 * Loads the net radio settings and publishes them as UI state. refresh starts an IO coroutine that
 * collects the custom fields flow. For each emission it picks the stream URL, or a fixed debug
 * stream when SharedPrefsDebug.useFakeNetRadio is set, and saves it to SharedPrefsNetradio. It
 * then collects the notification image URL flow, saves each image URL and copies the stream and
 * image values into the state. ERROR and LOADING results become empty values, so they also reach
 * preferences and state.
 */
package de.valvator.android.screens.netradio

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.SharedPrefsNetradio
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.repositories.CustomFieldsRepository
import de.valvator.android.data.repositories.FilesRepository
import de.valvator.android.data.repositories.LanguageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NetRadioViewModel : ViewModel() {

    /**
     * Only refresh writes this flow, and it does so through update, which keeps every field it
     * doesn't copy.
     */
    private val mutableUiState = MutableStateFlow(NetRadioUiState())
    val uiState: StateFlow<NetRadioUiState> = mutableUiState.asStateFlow()
    val languageEnabled = LanguageRepository.isNotEnglish()

    /**
     * Returns the launched Job so callers can join or cancel it. Nothing here cancels an earlier
     * refresh, so repeated calls run collections side by side.
     */
    fun refresh(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            CustomFieldsRepository
                .getCustomFields(false)
                .map {
                    // A LOADING emission yields an empty list, so until a SUCCESS arrives the URL
                    // is empty and the radio counts as unavailable.
                    when (it.status) {
                        ResourceStatus.SUCCESS -> it.data ?: emptyList()
                        ResourceStatus.ERROR,
                        ResourceStatus.LOADING -> emptyList()
                    }
                }
                .onEach { items ->
                    // uiState.url
                    val netRadioUrl =
                        if (SharedPrefsDebug.useFakeNetRadio)
                            "https://dispatcher.rndfnk.com/br/brklassik/live/mp3/mid" else
                            items.find { it.key == "netradio_link" }?.value ?: ""
                    // Saved before the image lookup, so the value is stored even if the image flow
                    // never emits.
                    SharedPrefsNetradio.lastNetRadioUrl = netRadioUrl

                    // uiState.imageThumbnailUrl
                    FilesRepository
                        .getFileUrl("netradio_notification_image")
                        .map {
                            when (it.status) {
                                ResourceStatus.SUCCESS -> it.data ?: ""
                                ResourceStatus.ERROR,
                                ResourceStatus.LOADING -> ""
                            }
                        }
                        .collect { imageUrl ->
                            SharedPrefsNetradio.lastImageUrl = imageUrl
                            // The inner collect suspends inside onEach, so the next custom fields
                            // emission waits until this image flow completes.
                            mutableUiState.update {
                                it.copy(
                                    isNetRadioAvailable = netRadioUrl.isNotEmpty(),
                                    netRadioUrl = netRadioUrl,
                                    imageUrl = Uri.parse(imageUrl)
                                )
                            }
                        }
                }
                .collect()
        }
    }

    companion object
}
