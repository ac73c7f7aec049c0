/*
 * Loads ads into EbSASBannerView instances, using a page-to-ad mapping held in one process-wide
 * configuration that setConfiguration must supply first. Both loadFromContext (through
 * loadWithInflater, which inflates a banner from a layout) and loadIntoBanner look up the AdPage
 * and hand off to loadImpl. loadImpl turns the banner's result into AdResponseCallback calls and
 * posts a bus event on success. A missing configuration, page entry or banner view means nothing
 * loads and no callback fires.
 */
package de.galvovio.core.advertising

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.smartadserver.android.library.model.SASAdElement
import com.smartadserver.android.library.ui.SASAdView

import de.galvovio.core.dataprovider.events.OnAdLoadingCompletedEvent
import de.galvovio.core.util.Bus
import de.galvovio.core.util.L

object AdManager {

    /**
     * Null until setConfiguration is called. Every load entry point returns early while it is
     * null, and passing null again turns loading off.
     */
    private var configuration: IAdConfiguration? = null

    /**
     * Uses configuration.targetingId as the site id and adInformation.adId as the page id. Success
     * calls onAdLoaded, then onAdFinished, then posts the bus event. Failure calls
     * adLoadingFailed, then onAdFinished. If the banner skips the request because another load is
     * pending, neither handler method runs and the callback hears nothing.
     */
    private fun loadImpl(
        bannerView: EbSASBannerView,
        configuration: IAdConfiguration,
        adInformation: AdPageInformation,
        callback: AdResponseCallback?
    ) {

        val siteId = configuration.targetingId

        bannerView.loadAd(siteId,
            adInformation.adId,
            object : SASAdView.AdResponseHandler {

                override fun adLoadingCompleted(element: SASAdElement?) {

                    L.debug("ad loadImpl -> bannerView.formatId: " + bannerView.adFormat + " adLoadingCompleted pageId: " + adInformation.adId)
                    callback?.onAdLoaded(bannerView)
                    callback?.onAdFinished(bannerView)

                    Bus.post(OnAdLoadingCompletedEvent(bannerView.adFormat, adInformation.adId))
                }

                override fun adLoadingFailed(cause: Exception?) {
                    L.debug("ad loadImpl -> adLoadingFailed pageId: " + adInformation.adId)
                    callback?.adLoadingFailed(cause)
                    callback?.onAdFinished(bannerView)
                }
            })
    }

    fun setConfiguration(configuration: IAdConfiguration?) {
        this.configuration = configuration
    }

    fun loadFromContext(
        context: Context,
        @LayoutRes viewResource: Int,
        container: ViewGroup?,
        adPage: AdPage,
        adResponseCallback: AdResponseCallback
    ) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        loadWithInflater(inflater, viewResource, container, adPage, adResponseCallback)
    }

    fun loadWithInflater(
        inflater: LayoutInflater,
        @LayoutRes viewResource: Int,
        container: ViewGroup?,
        adPage: AdPage,
        adResponseCallback: AdResponseCallback
    ) {
        // try to get the configuration
        val configuration = configuration
        // The property was copied into a local above so this null check can smart-cast it; a
        // mutable property cannot be smart-cast.
        if (configuration == null) {
            L.debug("AdManager isn't initialised")
            return
        }
        // A page with no entry in configuration.pages is skipped silently, with no log line and no
        // callback.
        val adInformation = configuration.pages[adPage]
        if (adInformation != null) {
            // attachToRoot is false, so the view is not added to container; the caller only
            // receives it through the callback.
            val view = inflater.inflate(viewResource, container, false)
            if (view is EbSASBannerView) {
                loadImpl(view, configuration, adInformation, adResponseCallback)
            } else {
                L.debug("$view isn't a EbSASBannerView")
            }
        }
    }

    fun loadIntoBanner(bannerView: EbSASBannerView, adPage: AdPage, adResponseCallback: AdResponseCallback?) {
        // try to get the configuration
        val configuration = configuration
        if (configuration == null) {
            L.debug("ad AdManager isn't initialised")
            return
        }
        val adInformation = configuration.pages[adPage]
        if (adInformation != null) {
            loadImpl(bannerView, configuration, adInformation, adResponseCallback)
        }
    }

    /**
     * onAdFinished follows both onAdLoaded and adLoadingFailed, so cleanup that must happen in
     * either case belongs there.
     */
    interface AdResponseCallback {
        fun onAdLoaded(bannerView: EbSASBannerView)

        fun adLoadingFailed(cause: Exception?)

        fun onAdFinished(bannerView: EbSASBannerView)
    }

    /**
     * A no-op base, so callers override only the methods they need.
     */
    open class SimpleAdResponseCallback : AdResponseCallback {
        override fun onAdLoaded(bannerView: EbSASBannerView) {
            // do nothing
        }

        override fun adLoadingFailed(cause: Exception?) {
            // do nothing
        }

        override fun onAdFinished(bannerView: EbSASBannerView) {
            // do nothing
        }
    }
}
