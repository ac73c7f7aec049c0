/*
 * Shows an inbox item in a WebView, preferring content unpacked under the app's files directory
 * and falling back to the item's extracted URL. Link navigation goes first to an optional listener
 * set through the setter. If that listener is absent or returns false, the default WebViewClient
 * handling decides. Each load reports an OPENED delivery event before any page is loaded.
 */
package com.welvelin.pushwize.client.android

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.File
import kotlin.jvm.JvmOverloads

class PushwizeInboxWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {
    
    private var pushwizeInboxWebViewActionListener: PushwizeInboxWebViewActionListener? = null
    
    init {
        // File access lets the WebView open the local index.html pages, and DOM storage is on for
        // the pages it shows.
        settings.apply {
            allowFileAccess = true
            domStorageEnabled = true
        }
        webViewClient = object: WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // The Elvis binds before ||, so a missing listener counts as false and the
                // superclass result is then used.
                return pushwizeInboxWebViewActionListener?.handleUrl(view, request.url.toString()) ?: false || super.shouldOverrideUrlLoading(view, request)
            }
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return pushwizeInboxWebViewActionListener?.handleUrl(view, url) ?: false || super.shouldOverrideUrlLoading(view, url)
            }
        }
        webChromeClient = WebChromeClient()
    }
    
    private fun isZipAvailable(inboxItem: PushwizeInboxItem): Boolean {
        // Matches an entry in the app's private files directory named exactly
        // requestId.toString(), for example "42" for requestId 42.
        return context.fileList().toList().contains(inboxItem.requestId.toString())
    }
    
    fun load(inboxItem: PushwizeInboxItem) {
        // The OPENED event is sent even when neither branch below can load anything.
        PushwizeDeliveryStatisticsManager.sendDeliveryStatistics(context, PushwizeInboxPreferences.getInstance(context),
                inboxItem.requestId, PushwizeDeliveryStatisticsEvent.OPENED)

        if(isZipAvailable(inboxItem)) {
            val path = "${context.filesDir}${File.separator}${inboxItem.requestId}${File.separator}index.html"
            loadUrl("file://$path")
        } else if(inboxItem.extractedUrl != null) {
            loadUrl(inboxItem.extractedUrl.toString())
        } else {
            // Nothing is loaded here and the caller is not told; the failure is only logged.
            Log.e("Pushwize", "Failed to load URL into browser")
        }
    }

    fun setPushwizeInboxWebViewActionListener(pushwizeInboxWebViewActionListener: PushwizeInboxWebViewActionListener?) {
        this.pushwizeInboxWebViewActionListener = pushwizeInboxWebViewActionListener
    }

    interface PushwizeInboxWebViewActionListener {
        fun handleUrl(view: WebView?, url: String?): Boolean
    }
}
