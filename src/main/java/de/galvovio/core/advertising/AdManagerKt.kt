/*
 * Starts a banner ad request on a SASBannerView from numeric site, format and page ids plus a
 * target string. It builds a SASAdPlacement and refuses to start while the view's controller
 * already has a load pending. Otherwise it installs a banner listener and then calls loadAd. The
 * listener shows the view on success and hides it on failure, then forwards to the optional
 * handler; every other banner event is only logged.
 */
@file:JvmName("AdManagerKt")

package de.galvovio.core.advertising

import android.util.Log
import android.view.View

import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.model.SASAdPlacement
import com.smartadserver.android.library.ui.SASAdView
import com.smartadserver.android.library.ui.SASBannerView

import de.galvovio.core.util.L

fun SASBannerView.load(
    siteId: Long,
    formatId: Long,
    pageId: Long,
    master: Boolean,
    target: String,
    loadMaster: Boolean,
    adResponseHandler: SASAdView.AdResponseHandler?
) {
    // The view is made non-clickable before each request.
    this.setClickable(false)
    L.info("loading ad: siteId=" + siteId + ", pageId=" + pageId + ", formatId=" + formatId + ", master=" + master + ", target=" + target)
    // The placement takes the page id as a string, so a pageId of 42 becomes "42".
    val sasAdPlacement = SASAdPlacement(siteId, pageId.toString(), formatId, target)
    val adController = mAdViewController
    // Returning here calls neither handler method, so a caller waiting on adLoadingCompleted or
    // adLoadingFailed gets no answer for this request.
    if (adController.isPendingLoadAd) {
        L.debug("Ad loading for $sasAdPlacement canceled because another ad is currently being loaded.")
        return
    }
    // Set on every call, replacing the listener left by any earlier request on this view.
    this.setBannerListener(object : SASBannerView.BannerListener {
        override fun onBannerAdLoaded(view: SASBannerView, adElement: SASAdElement) {
            Log.i("AdManager", "Banner loading completed")
            // Visibility goes through executeOnUIThread, while the handler below is called
            // directly from this callback.
            this@load.executeOnUIThread {
                this@load.visibility = View.VISIBLE
            }
            adResponseHandler?.adLoadingCompleted(adElement)
        }

        override fun onBannerAdClicked(view: SASBannerView) {
            Log.i("AdManager", "Banner was clicked")
        }

        override fun onBannerAdResized(view: SASBannerView) {
            Log.i("AdManager", "Banner was resized")
        }

        override fun onBannerAdCollapsed(view: SASBannerView) {
            Log.i("AdManager", "Banner was collapsed")
        }

        // this callback is notified when an error occurs while loading the Ad
        override fun onBannerAdFailedToLoad(view: SASBannerView, e: Exception) {
            Log.i("AdManager", "Banner loading failed: " + e.message)
            // GONE rather than INVISIBLE, so a failed banner takes up no space in the layout.
            this@load.executeOnUIThread {
                this@load.visibility = View.GONE
            }
            adResponseHandler?.adLoadingFailed(e)
        }

        // this callback is notified when an AdView is expanded
        override fun onBannerAdExpanded(view: SASBannerView) {
            Log.i("AdManager", "Banner was expanded")
        }

        // this callback is triggered when the Ad is closed
        override fun onBannerAdClosed(view: SASBannerView) {
            Log.i("AdManager", "Banner was closed")
        }

        // this callback is triggered on a video event of the Ad
        override fun onBannerAdVideoEvent(view: SASBannerView, eventType: Int) {
            Log.i("AdManager", "Video event $eventType was triggered on Banner")
        }
    })
    this.loadAd(sasAdPlacement)
}
