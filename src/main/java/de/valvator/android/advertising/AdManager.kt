/*
 * Loads Smart AdServer interstitial ads for app placements and shows each one as soon as it is
 * ready. initConfig must run first: it picks the debug or production placement mapping from a
 * debug preference and stores it. loadInterstitialAd then looks up the SDK placement for the
 * requested AdPlacement. It also replaces the single shared interstitial manager, unless that
 * manager is still loading.
 */
package de.valvator.android.advertising

import android.content.Context
import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.model.SASAdPlacement
import com.smartadserver.android.library.model.SASAdStatus
import com.smartadserver.android.library.ui.SASInterstitialManager
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.model.advertisement.AdPlacement
import timber.log.Timber

/**
 * Smart AdServer helper class
 */
object AdManager {
    /**
     * Only one interstitial exists at a time; each accepted load replaces it.
     */
    private var interstitialManager: SASInterstitialManager? = null


    private var config: Map<AdPlacement, SASAdPlacement>? = null

    /**
     * Returns the ad corresponding to the given AdPlacement.
     * @see: AdPlacementToAdMapper
     */
    @Throws(IllegalArgumentException::class)
    private fun getPlacement(adPlacement: AdPlacement): SASAdPlacement {
        // Fails with IllegalStateException before initConfig has run, and with
        // IllegalArgumentException for a placement missing from the mapping.
        val config = checkNotNull(config) { "AdManager -> Config not initialised" }
        return config[adPlacement]
            ?: throw IllegalArgumentException("AdPlacementToAdMapper has no ad mapped to this AdPlacement: $adPlacement")
    }

    /**
     * Loads the placement mapping for the current ad environment.
     */
    fun initConfig() {
        // Calling initConfig again after the mock-ads flag changes swaps the mapping for later
        // loads.
        val env = if (SharedPrefsDebug.showMockAds)
            AdEnvironment.DEBUG else AdEnvironment.PRODUCTION
        config = AdPlacementToAdMapper.getPlacementsFor(env)
    }


    fun loadInterstitialAd(adPlacement: AdPlacement, context: Context) {
        if(!SharedPrefsDebug.showInterstitialAds) return
        if (adPlacement == AdPlacement.NONE) return

        // A load already in progress wins: the new request is dropped, not queued.
        interstitialManager?.takeIf { it.adStatus == SASAdStatus.LOADING }?.let {
            Timber.i("Ad loading for $adPlacement canceled because another ad is currently being loaded.")
            return
        }

        // The previous manager is destroyed before a new one takes its place.
        interstitialManager?.onDestroy()
        interstitialManager = SASInterstitialManager(context, getPlacement(adPlacement)).apply {
            setInterstitialListener(object : DefaultInterstitialListener() {
                override fun onInterstitialAdLoaded(
                    interstitialManager: SASInterstitialManager,
                    adElement: SASAdElement
                ) {
                    // A loaded ad that is not showable is simply not displayed.
                    if(interstitialManager.isShowable)
                        interstitialManager.show()
                }
            })

            // The load starts only after the listener is attached, so the loaded callback reaches
            // it.
            loadAd()
        }
    }
}
