/*
 * Renders a social network post row. bindData runs the interface's default bind and then calls the
 * SocialStreamCommonView hooks in a fixed order, from network and time through images and names to
 * the comments. Those hooks are empty by default, so subclasses do the actual view work and can
 * use the protected helpers. The helpers collapse an empty comment view, turn mentions, hashtags
 * and web addresses into clickable spans, shorten a URL to its host, and open the item's external
 * link while tracking the click.
 */
package de.galvovio.core.view.home.streamRows.social

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt

import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.L
import de.galvovio.core.util.tracking.EbAnalyticsTracking
import de.galvovio.core.view.home.streamRows.AbstractStreamRowFrameLayout2

import java.util.regex.Pattern

open class SocialStreamRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AbstractStreamRowFrameLayout2(context, attrs), SocialStreamCommonView {

    private val linkPatterns = arrayOf(Pattern.compile("@[A-Za-z0-9_äöüß-]+"), Pattern.compile("#([A-Za-z0-9_-]+)"), Pattern.compile("(https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|www\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|https?:\\/\\/(?:www\\.|(?!www))[a-zA-Z0-9]+\\.[^\\s]{2,}|www\\.[a-zA-Z0-9]+\\.[^\\s]{2,})"))


    override fun bindData(data: StreamItemModel) {
        // The qualifier picks SocialStreamCommonView's default bindData, not the one inherited
        // from AbstractStreamRowFrameLayout2.
        super<SocialStreamCommonView>.bindData(data)
        setSocialNetworkAndTime(data)
        setSocialAccountImage(data)
        setSocialAccountName(data)

        setSocialItemImage(data)
        setSocialItemComment(data)

        setLiveFeedComment(data)
    }

    @ColorInt
    open fun getCustomSpanColor(): Int? {
        return null;
    }

    protected fun bindComment(data: StreamItemModel, textView: TextView) {
        val commentText = data.comment;
        // A null or whitespace-only comment empties the view and sets its height to 0 to collapse
        // it; otherwise the height goes back to WRAP_CONTENT. The view must already have layout
        // params.
        if (commentText == null || commentText.trim().isEmpty()) {
            textView.text = ""
            textView.layoutParams.height = 0;
        } else {
            textView.text = data.comment
            textView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    protected fun buildLinkedText(data: StreamItemModel): SpannableString {
        val str = data.text;
        var linedText = SpannableString(str);

        val matchSpecs: MutableList<IntArray> = mutableListOf();
        val matchers = linkPatterns.map { it.matcher(linedText) }
        // All matches from all patterns are collected before any span is set.
        matchers.forEach { matcher ->
            while (matcher.find()) {
                matchSpecs.add(intArrayOf(matcher.start(), matcher.end()))
            }
        }
        matchSpecs.forEach { matchSpec ->
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // Every span opens the item's externalUrl, not the matched text, so tapping
                    // "#goal" opens the same link as any other marked word. With no externalUrl
                    // the tap does nothing.
                    if (data.externalUrl != null) {
                        openUrlExternal(data.externalUrl, data);
                    }

                }
            }
            linedText.setSpan(clickableSpan, matchSpec[0], matchSpec[1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (getCustomSpanColor() != null) {
                val colorSpan = ForegroundColorSpan(getCustomSpanColor()!!)
                linedText.setSpan(colorSpan, matchSpec[0], matchSpec[1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }
        return linedText;
    }


    protected fun getDisplayHost(externalUrl: String, hintText: String): String {
        // regex splits with trailing empty parts removed
        val urlParts = externalUrl.split(Regex("://")).dropLastWhile { it.isEmpty() };
        if (urlParts.size > 1) {
            val hostAndMore = urlParts[1];
            val slashParts = hostAndMore.split(Regex("/")).dropLastWhile { it.isEmpty() };
            if (slashParts.isNotEmpty()) {
                return slashParts[0];
            } else {
                return "Link"
            }
        } else {
            return hintText;
        }
    }

    protected open fun openUrlExternal(url: String?, data: StreamItemModel?) {
        L.debug("social stream rowView openUrlExternal()--> $url");
        // If url or data is null, nothing is opened and no click is tracked.
        url?.let { urlNonNull ->
            data?.let { dataNonNull ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(urlNonNull)
                // The activity is started from socialItemImage's context. If that view is absent
                // nothing opens, but the click is still tracked. A link no app can open is only
                // logged.
                try {
                    findViewById<ImageView>(R.id.socialItemImage)?.context?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    L.log("No app found to open link: $urlNonNull")
                }
                // The label joins the extracted network name and the social payload id with ": ".
                EbAnalyticsTracking.getTrackingMap().trackClick("Content Interaction", "View", "${dataNonNull.extractedSocialNetworkName}: ${dataNonNull.socialPayload?.getId()}")
            }
        }
    }

}
