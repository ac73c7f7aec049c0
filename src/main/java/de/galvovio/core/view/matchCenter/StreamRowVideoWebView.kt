/*
 * A stream row that plays a video in a WebView. bindData sets up the web view for JavaScript
 * autoplay and loads the item's extracted video URL. Once the page finishes loading,
 * CustomWebViewClient calls playVideo, which runs a script that plays the page's first video
 * element. Taps on the web view notify the OnVideoClickListener and start playback again, while
 * taps on the f0 view post a PlayVideoEvent on the Bus. Child views are looked up through
 * findCachedViewById, which caches them by id.
 */
package de.galvovio.core.view.matchCenter

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.Bus
import de.galvovio.core.util.L
import de.galvovio.core.view.NestedWebView
import de.galvovio.core.view.events.PlayVideoEvent
import de.galvovio.core.view.home.streamRows.StreamRowViewVideo

class StreamRowVideoWebView(
    context: Context,
    attrs: AttributeSet) : StreamRowViewVideo(context, attrs), View.OnKeyListener {

    private var videoClickListener: OnVideoClickListener? = null

    private var viewCache: HashMap<Int, View?>? = null

    val videoWebView: WebView?
        get() = findCachedViewById(R.id.r5) as NestedWebView?

    interface OnVideoClickListener {
        fun onVideoClicked()
    }

    fun getOnVideoClickListener(): OnVideoClickListener? {
        return videoClickListener
    }

    fun setOnVideoClickListener(listener: OnVideoClickListener?) {
        videoClickListener = listener
    }

    // Starts the first <video> element of the loaded page via JavaScript
    private fun playVideo() {
        (findCachedViewById(R.id.n5) as WebView?)?.loadUrl("javascript:(function() { var player = document.getElementsByTagName('video')[0];player.play();})()")
    }

    /**
     * Returning false leaves every key event unconsumed, so it passes on to other handlers.
     */
    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?) = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun bindData(data: StreamItemModel) {

        super.bindData(data)

        // The n5 view must be a WebView; the non-null cast throws otherwise.
        val webView: WebView = findCachedViewById(R.id.n5) as WebView
        webView.webViewClient = CustomWebViewClient()

        val settings = (findCachedViewById(R.id.n5) as WebView).settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.pluginState = WebSettings.PluginState.ON
        // Lets the play() call from the script start media without a user tap, which the autoplay
        // in onPageFinished relies on.
        settings.mediaPlaybackRequiresUserGesture = false
        (findCachedViewById(R.id.n5) as WebView).webChromeClient = WebChromeClient()

        (findCachedViewById(R.id.n5) as WebView).setOnClickListener({
            getOnVideoClickListener()?.onVideoClicked()
        })

        (findCachedViewById(R.id.m5) as ImageView)!!.setOnClickListener {
            L.debug("video image click ")
        }

        val extractedVideoUrl = data.extractedVideoUrl
        (findCachedViewById(R.id.n5) as WebView)?.loadUrl(extractedVideoUrl)
        (findCachedViewById(R.id.n5) as WebView)?.setVisibility(VISIBLE)
        (findCachedViewById(R.id.n5) as WebView)?.bringToFront();
        // Raised after the web view, so within a shared parent f0 is drawn above it.
        findCachedViewById(R.id.f0)!!.bringToFront()

        (findCachedViewById(R.id.n5) as WebView?)?.setOnClickListener(View.OnClickListener {
            getOnVideoClickListener()?.onVideoClicked()
            playVideo()
        })

        findCachedViewById(R.id.f0)!!.setOnClickListener {
            // The event carries the item bound in this call.
            Bus.post(PlayVideoEvent(data))
        }

        (findCachedViewById(R.id.m5) as ImageView).visibility = View.INVISIBLE
    }

    /**
     * Cache entries are never removed, so they stay valid only while the row keeps the same child
     * views; a cached null is searched again on each call.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap<Int, View?>()

        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }

        return view
    }

    inner class CustomWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            L.debug("video onPageFinished url: $url")
            // Runs on every finished page load, including reloads from later bindData calls.
            playVideo()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            L.error("video onReceivedError: $error")
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            // The status fields are only read on Lollipop and above; on older versions this
            // callback logs nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                L.error("video onReceivedHttpError: status code: ${errorResponse?.statusCode}" +
                        " reasonPhrase: ${errorResponse?.reasonPhrase} mimeType: ${errorResponse?.mimeType}")
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            L.error("video onReceivedHttpError: $error")
        }
    }
}
