/*
 * Wraps an Advertisement in Compose state for one ad slot. The init block collects the
 * advertisement's state flow on an IO scope and maps each emission on Main into State, choosing an
 * AdRenderer on success. Callers invoke onStart to load the ad, and the renderer later calls
 * onAdShown or markReadyToDisplay to reach AdReadyToDisplay. saveState and the Bundle constructor
 * carry the advertisement across recreation.
 */
package com.velrolia.sdk_presentation_compose

import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import com.velrolia.sdk_core.AdError
import com.velrolia.sdk_core.Advertisement
import com.velrolia.sdk_core.EventType
import com.velrolia.sdk_core.internal.entities.AdException
import com.velrolia.sdk_core.internal.model.AdMetaData
import com.velrolia.sdk_presentation_compose.render.AdRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Stable
class AdState(private val advertisement: Advertisement) {
    /**
     * The normal path is Loading, then Caching once a renderer is found, then AdReadyToDisplay,
     * and Error can replace any of them.
     */
    sealed interface State {
        object Loading : State
        object Caching : State
        data class AdReadyToDisplay(val adMetaData: AdMetaData?) : State
        data class Error(val adException: AdException) : State
    }

    /**
     * Besides returning the new State, a Success emission records the metadata and tracking params
     * and stores the chosen renderer.
     */
    private fun mapAdvertisementState(
        advertisementState: Advertisement.State,
        advertisement: Advertisement
    ): State {
        return when (advertisementState) {
            is Advertisement.State.Error -> {
                State.Error(advertisementState.adException)
            }

            Advertisement.State.Loading -> {
                State.Loading
            }

            is Advertisement.State.Success -> {
                metaData.value = advertisement.adMetaData

                renderMetaData.value = advertisement.adMetaData?.trackingParams

                // The registry key is the ad type, except for customnative, where it is the
                // customType: type banner looks up banner, while customnative with customType
                // video looks up video.
                val renderer = when (val adType = advertisement.adResponse?.adType) {
                    // custom native ads are rendered by the factory registered for their custom type
                    "customnative" -> {
                        AdComposeRenderRegistry.findRendererFactory(advertisement.adResponse!!.customType)?.invoke(advertisement)
                    }
                    else -> {
                        AdComposeRenderRegistry.findRendererFactory(adType!!)?.invoke(advertisement)
                    }
                }

                // A missing factory, or one that returns null, gives a rendering error instead of
                // Caching.
                if (renderer != null) {
                    this.renderer.value = renderer
                    State.Caching
                } else {
                    State.Error(
                        AdException(
                            AdError.renderingError(),
                            Exception("failed to get renderer")
                        )
                    )
                }
            }
        }
    }

    constructor(bundle: Bundle) : this(Advertisement(bundle))

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val state = mutableStateOf<State>(State.Loading)

    private val renderer = mutableStateOf<AdRenderer?>(null)

    private val renderMetaData = mutableStateOf<Map<String, Any?>?>(null)

    private val metaData = mutableStateOf<AdMetaData?>(null)

    /**
     * This must stay below the property declarations, because initializers run in order and the
     * collector needs scope, state and renderer already set.
     */
    init {
        advertisement.state.onEach {
            // Mapping runs on Main so the Compose state writes and the renderer factory call
            // happen on the main thread.
            withContext(Dispatchers.Main) {
                setState(mapAdvertisementState(it, advertisement))
            }
        }.launchIn(scope)
    }

    fun getMetaData(): AdMetaData? {
        return metaData.value
    }

    fun getRenderer(): AdRenderer? {
        return renderer.value
    }

    fun getAdvertisement(): Advertisement {
        return advertisement
    }

    fun onStart() {
        if (advertisement.isValid) {
            if (advertisement.isLoaded) {
                Log.i("Ad", "Response for ad with bannerId ${advertisement.adResponse!!.bannerId} already received, will not request it again.")
            } else {
                scope.launch {
                    // The outcome reaches this class only through the state flow collected in
                    // init.
                    advertisement.loadAdvertisement()
                }
            }
        } else {
            Log.w("Ad", "Profiles are invalid. No request will be made.")
            setState(
                State.Error(
                    AdException(
                        AdError.invalidProfiles(),
                        Exception("Profiles are invalid. No request will be made.")
                    )
                )
            )
        }
    }

    fun onStop() {
    }

    /**
     * The renderer shows the ad: the impression is counted and the ad is ready to display.
     */
    fun onAdShown() {
        advertisement.checkAndNotifyEvents(EventType.IMPRESSION)
        markReadyToDisplay()
    }

    /**
     * The given map replaces the metadata's extras, so onAdShown, passing nothing, sets them to
     * null. Without metadata, the state carries null.
     */
    fun markReadyToDisplay(renderMetaData: Map<String, Any?>? = null) {
        val adMetaData = getMetaData()

        adMetaData?.extras = renderMetaData

        setState(State.AdReadyToDisplay(getMetaData()))
    }

    fun saveState(): Bundle {
        return advertisement.toBundle()
    }

    fun setState(state: State) {
        this.state.value = state
    }

    fun setUrl(url: String) {
        advertisement.triggerAdClick(url)
    }
}
