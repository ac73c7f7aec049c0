/*
 * Shows an HTML video snippet in an embedded WebView, and a button opens the same markup in
 * WebViewVideoFullscreenActivity. A caller runs initialize after construction to inflate the
 * layout, configure the WebView and schedule the load. The button handler reads the data field at
 * click time, so the fullscreen screen gets whatever markup the view holds at that moment.
 */
package de.galvovio.core.view.viewUtil

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import de.galvovio.core.R

class WebviewVideoView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var data: String? = null

    /**
     * Passes the markup as the "video" extra; with null data no activity is started.
     */
    private fun launchFullscreen(data: String?) {
        data?.let {
            val context = context
            val intent = Intent(context, WebViewVideoFullscreenActivity::class.java)
            intent.putExtra("video", it)
            context.startActivity(intent)
        }
    }

    /**
     * Has no backing field, so each read builds a new SslEnablingWebViewClient for the current
     * context.
     */
    private val webViewClient: WebViewClient
        get() = SslEnablingWebViewClient(context, null)

    @SuppressLint("SetJavaScriptEnabled")
    fun initialize(context: Context?, vd: String?) {
        inflate(context, R.layout.C1, this)
        CookieManager.getInstance().setAcceptCookie(true)
        val webViewVideoView = findViewById<WebView>(R.id.w5)
        webViewVideoView.webViewClient = webViewClient
        webViewVideoView.webChromeClient = MyWebChromeClient()

        webViewVideoView.settings.javaScriptEnabled = true
        webViewVideoView.settings.setAppCacheEnabled(true)
        webViewVideoView.settings.allowFileAccess = false
        webViewVideoView.settings.javaScriptCanOpenWindowsAutomatically = true;
        webViewVideoView.settings.setAppCacheEnabled(true)
        webViewVideoView.settings.domStorageEnabled = true
        webViewVideoView.settings.setPluginState(WebSettings.PluginState.ON)

        // The load runs 20 ms later. A null vd keeps any earlier value of data, and a data that is
        // still null loads an empty page.
        webViewVideoView.postDelayed({
            vd?.let {
                data = it
            }
            findViewById<WebView>(R.id.w5).loadDataWithBaseURL(null, data ?: "", "text/html", "utf-8", null)
        }, 20)

        findViewById<Button>(R.id.v5).setOnClickListener { openFullscreen(this, data) }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        /**
         * Shows the inline WebView again once the chrome client's custom view is dismissed.
         */
        override fun onHideCustomView() {
            super.onHideCustomView()
            findViewById<WebView>(R.id.w5).visibility = View.VISIBLE
        }
    }

    companion object {
        fun openFullscreen(view: WebviewVideoView, data: String?) {
            view.launchFullscreen(data)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // findViewById may return null here, because initialize is what inflates the WebView; in
        // that case nothing is loaded.
        findViewById<WebView>(R.id.w5)?.let {
            it.loadData(data, "text/html", "utf-8")
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
