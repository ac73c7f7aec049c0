/*
 * A WebView set up for embedded video pages. JavaScript and script-opened windows are allowed, and
 * media waits for a user gesture. The default clients keep navigation inside the view. setVideoUrl
 * skips empty strings and otherwise loads the URL.
 */
package de.valvator.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

@SuppressLint("SetJavaScriptEnabled")
class VideoWebView(context: Context, attrs: AttributeSet?): WebView(context, attrs) {

    init {
        webViewClient = WebViewClient()
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.pluginState = WebSettings.PluginState.ON
        settings.mediaPlaybackRequiresUserGesture = true
        webChromeClient = WebChromeClient()
    }

    fun setVideoUrl(videoUrl: String) {
        if (videoUrl.isEmpty()) return else this.loadUrl(videoUrl)
    }
}
