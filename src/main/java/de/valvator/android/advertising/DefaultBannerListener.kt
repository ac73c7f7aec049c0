/*
 * Implements each banner callback it overrides by writing an info log under the tag AdManager and
 * doing nothing else. The class is open, so a subclass can override only the events it cares about
 * and keep the logging for the rest.
 */
package de.valvator.android.advertising

import android.util.Log

import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.ui.SASBannerView

open class DefaultBannerListener : SASBannerView.BannerListener {
    override fun onBannerAdLoaded(bannerView: SASBannerView, adElement: SASAdElement) {
        Log.i("AdManager", "onBannerAdLoaded")
    }

    /**
     * Only the fact that loading failed is logged, not the exception itself.
     */
    override fun onBannerAdFailedToLoad(bannerView: SASBannerView, e: java.lang.Exception) {
        Log.i("AdManager", "onBannerAdFailedToLoad")
    }

    override fun onBannerAdClicked(bannerView: SASBannerView) {
        Log.i("AdManager", "Banner was clicked")
    }

    override fun onBannerAdClosed(bannerView: SASBannerView) {
        Log.i("AdManager", "Banner was closed")
    }

    override fun onBannerAdCollapsed(bannerView: SASBannerView) {
        Log.i("AdManager", "Banner was collapsed")
    }

    override fun onBannerAdExpanded(bannerView: SASBannerView) {
        Log.i("AdManager", "Banner was expanded")
    }

    override fun onBannerAdResized(bannerView: SASBannerView) {
        Log.i("AdManager", "Banner was resized")
    }

    /**
     * The event code is logged as a raw integer and is not mapped to a name.
     */
    override fun onBannerAdVideoEvent(bannerView: SASBannerView, event: Int) {
        Log.i("AdManager", "Video event $event was triggered on Banner")
    }
}
