/*
 * Implements the interstitial callbacks of the ad library by logging each event at info level,
 * with the exception message on load or show failures and the numeric code of video events. The
 * class is open, so a subclass can override single callbacks and keep the logging for the rest.
 */
package de.valvator.android.advertising

import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.ui.SASInterstitialManager
import timber.log.Timber

internal open class DefaultInterstitialListener : SASInterstitialManager.InterstitialListener {

    override fun onInterstitialAdClicked(interstitialManager: SASInterstitialManager) {
        Timber.i("Interstitial was clicked")
    }

    override fun onInterstitialAdDismissed(interstitialManager: SASInterstitialManager) {
        Timber.i("Interstitial was dismissed")
    }

    /**
     * Only the exception's message is logged, not its stack trace.
     */
    override fun onInterstitialAdFailedToLoad(interstitialManager: SASInterstitialManager, e: Exception) {
        Timber.i("Interstitial loading failed (${e.message})")
    }

    override fun onInterstitialAdFailedToShow(interstitialManager: SASInterstitialManager, e: Exception) {
        Timber.i("Interstitial failed to show (${e.message})")
    }

    override fun onInterstitialAdLoaded(interstitialManager: SASInterstitialManager, adElement: SASAdElement) {
        Timber.i("Interstitial loading completed")
    }

    override fun onInterstitialAdShown(interstitialManager: SASInterstitialManager) {
        Timber.i("Interstitial was shown")
    }

    override fun onInterstitialAdVideoEvent(interstitialManager: SASInterstitialManager, videoEvent: Int) {
        Timber.i("Video event $videoEvent was triggered on Interstitial")
    }
}
