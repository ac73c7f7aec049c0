/*
 * Row view for a news stream item. Binding fills the base row, then writes a date, category,
 * teaser title and teaser image from the news payload. The date prefers the payload's own publish
 * time over the stream item's. Without a teaser, only the date and category are set, and the title
 * and image views keep whatever they held.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import de.galvovio.core.R
import de.galvovio.core.network.model.news.NewsItemModel
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.L
import de.galvovio.core.view.viewUtil.DateTextView
import de.galvovio.core.view.viewUtil.setNewsDateText

import org.joda.time.DateTime

open class StreamRowViewNews @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AbstractStreamRowFrameLayout2(context, attrs) {

    private fun bindNewsContent(news: NewsItemModel?, publishedAt: DateTime?) {
        findViewById<DateTextView>(R.id.t1).setNewsDateText(publishedAt)
        findViewById<TextView>(R.id.n1)?.run { text = news?.localizedCategory }

        val teaser = news?.teaser
        if (teaser == null) {
            L.warn("Missing teaser in news $this. View will stay empty")
            return
        }

        findViewById<TextView>(R.id.w1).text = teaser.title

        val teaserImageUrl = news?.teaserImageUrl
        // An empty URL, or one containing "missing" in any letter case, hides the image. For
        // example, a URL ending in "/Missing.png" is treated as having no image.
        if (TextUtils.isEmpty(teaserImageUrl) || teaserImageUrl?.lowercase()?.contains("missing") == true) {
            findViewById<ImageView>(R.id.x1).visibility = View.GONE
        } else {
            Glide.with(findViewById<ImageView>(R.id.x1))
                    .load(teaserImageUrl)
                    .placeholder(R.drawable.y)
                    .into(findViewById<ImageView>(R.id.x1))
        }
    }

    override fun bindData(data: StreamItemModel) {
        super.bindData(data)
        val publishedAt = data.newsPayload?.publishedAt ?: data.publishedAt
        bindNewsContent(data.newsPayload, publishedAt)
    }
}
