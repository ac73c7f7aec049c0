/*
 * Turns an HTML string into spanned text whose links open through an ACTION_VIEW intent. Parsed
 * URLSpans are first swapped for click handlers. Bare URLs left in the text then get the same
 * handler. The result is set on the view together with a link movement method and the accent link
 * colour.
 */
package de.valvator.android.bindingadapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.BindingAdapter
import de.valvator.android.R
import timber.log.Timber

/**
 * Matches a whitespace character followed by a run of non-whitespace that starts with http, so a
 * URL must be preceded by whitespace to be found.
 */
private val TEXT_SPAN_URLS = Regex(pattern = "\\s(http[^\\s]+)")

private fun getClickAction(url: String) =
    object : ClickableSpan() {
        override fun onClick(view: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // If no app handles the URI, the click is only logged and does not crash.
            try {
                ContextCompat.startActivity(view.context, intent, bundleOf())
            } catch (e: ActivityNotFoundException) {
                Timber.w("No app found to open link: $url")
            }
        }
    }


// Makes plain-text URLs clickable that are not covered by a clickable span yet.
private fun linkifyUrls(text: Spannable) {
    TEXT_SPAN_URLS.findAll(text).forEach { match ->
        val start = match.range.first
        val end = match.range.last + 1
        // Skipping ranges that already hold a ClickableSpan stops anchors converted by
        // replaceUrlSpans from getting a second handler.
        val urlSpans = text.getSpans(start, end, ClickableSpan::class.java)
        if (urlSpans.isEmpty()) {
            // trim drops the leading whitespace the regex captured before the URL is parsed.
            val urlSpan = getClickAction(match.value.trim())
            text.setSpan(urlSpan, start, end, 0)
        }
    }
}

private fun replaceUrlSpans(spannableString: Spannable, originalSpans: Array<URLSpan>) {
    originalSpans.forEach { urlSpan ->
        val start = spannableString.getSpanStart(urlSpan)
        val end = spannableString.getSpanEnd(urlSpan)
        val flags = spannableString.getSpanFlags(urlSpan)
        spannableString.removeSpan(urlSpan)
        spannableString.setSpan(getClickAction(urlSpan.url), start, end, flags)
    }
}

@Suppress("unused")
@BindingAdapter("htmlText")
fun setHtmlText(textView: TextView, html: String?) {
    if (html == null) return

    // Without LinkMovementMethod the clickable spans would not receive taps.
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.setLinkTextColor(ContextCompat.getColor(textView.context, R.color.colorAccent))

    val spanHtml = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    val spannable = SpannableString.valueOf(spanHtml)

    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java) ?: arrayOf()
    // This must run before linkifyUrls, because that check looks only for ClickableSpans and would
    // not see the original URLSpans.
    replaceUrlSpans(spannable, spans)

    linkifyUrls(spannable)

    textView.text = spannable
}
