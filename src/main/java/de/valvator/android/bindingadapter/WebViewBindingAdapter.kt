@file:JvmName("WebViewBindingAdapterKt")

package de.valvator.android.bindingadapter

import android.webkit.WebView

/**
 * Shows a web component of an article: its [url] when it has one, else its [html] (text/html in
 * [encoding]); [historyUrl] is the history entry of the HTML page.
 */
fun loadContent(webView: WebView, url: String?, html: String?, encoding: String?, historyUrl: String?) {
    when {
        !url.isNullOrEmpty() -> webView.loadUrl(url)
        html != null -> webView.loadDataWithBaseURL(null, html, "text/html", encoding, historyUrl)
    }
}

/**
 * Shows the HTML text of a content page as [mimeType] in [encoding]; a null text shows an empty
 * page. [javaScriptEnabled] lets the page's scripts run.
 */
fun loadHtml(webView: WebView, html: String?, mimeType: String?, encoding: String?, javaScriptEnabled: Boolean) {
    webView.settings.javaScriptEnabled = javaScriptEnabled
    webView.loadDataWithBaseURL(null, html.orEmpty(), mimeType, encoding, null)
}
