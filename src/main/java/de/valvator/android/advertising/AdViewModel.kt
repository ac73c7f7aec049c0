/*
 * Keeps advertisement states for a list of placements as Compose state. loadAds first shows one
 * loading placeholder per placement, then loads all placements at once and replaces the list with
 * the results, while isLoading derives one flag from the list and the finished flag.
 */
package de.valvator.android.advertising

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrolia.sdk_core.Advertisement
import com.velrolia.sdk_presentation_compose.AdComposeRenderRegistry
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.repositories.LanguageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

internal class AdViewModel : ViewModel() {

    private val mutableAdStates = mutableStateOf<List<Advertisement.State>>(emptyList())

    val adStates: State<List<Advertisement.State>> = mutableAdStates

    private val loadFinished = mutableStateOf(false)
    /**
     * An empty list counts as loading until a load has finished, so this stays true before the
     * first load and becomes false when no placement had a content unit.
     */
    val isLoading = derivedStateOf {
        if (adStates.value.isEmpty()) {
            !loadFinished.value
        } else {
            adStates.value.any { it is Advertisement.State.Loading }
        }
    }

    fun loadAds(adPlacements: List<AdPlacement>) = viewModelScope.launch(Dispatchers.IO) {
        loadFinished.value = false
        // One placeholder per placement makes isLoading true before any result arrives.
        mutableAdStates.value = adPlacements.map { Advertisement.State.Loading }
        // Loads run concurrently as children of this coroutine, and awaitAll keeps their order;
        // placements without a content unit yield null and are dropped, so three placements with
        // one lacking data give two states.
        mutableAdStates.value = adPlacements.map { adPlacement ->
            async {
                val contentUnit = adPlacement.data?.contentUnit ?: return@async null
                Advertisement(
                    contentId = contentUnit,
                    mediaTypes = AdComposeRenderRegistry.bannerNames,
                    profiles = mapOf(
                        "locale" to LanguageRepository.getLanguageTag()
                    )
                ).loadAdvertisement()
            }
        }.awaitAll().filterNotNull()
        // Set only after the final list is stored, so an empty result reads as finished rather
        // than loading.
        loadFinished.value = true
    }
}
