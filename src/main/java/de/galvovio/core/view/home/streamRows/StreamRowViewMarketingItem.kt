/*
 * Row view for a marketing stream item. Binding fills the base row first, then shows the payload
 * image, a comment text and a type name. Every helper looks up the image view by the same id. When
 * the payload has no image URL, the image view is hidden. When it has an image but no link URL,
 * its click handling is removed instead.
 */
package de.galvovio.core.view.home.streamRows

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemMarketingSource
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.L
import de.galvovio.core.util.tracking.EbAnalyticsTracking
import de.galvovio.core.view.viewUtil.DateTextView

class StreamRowViewMarketingItem(context: Context, attrs: AttributeSet) : AbstractStreamRowFrameLayout2(context, attrs) {

    /**
     * Assigned in onFinishInflate, so reading it before inflation finishes throws.
     */
    override lateinit var publishedAtView: DateTextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        publishedAtView = findViewById(R.id.h0)
    }

    override fun bindData(data: StreamItemModel) {
        super.bindData(data)
        if (data.marketingPayload != null) {
            bindMarketingPayload(data.marketingPayload!!)
        }

        // The comment and type-name views are optional in the layout, and each is filled only if
        // it is present. A null type leaves the type-name text null.
        val commentText = findViewById<TextView>(R.id.i0)
        if (commentText != null) {
            commentText.text = data.comment
        }

        val typeName = findViewById<TextView>(R.id.A0)
        if (typeName != null) {
            typeName.text = data.type?.name
        }
    }

    private fun bindMarketingPayload(payload: StreamItemMarketingSource) {
        if (payload.imageUrl != null) {
            setImage(payload.imageUrl)
            // Open the url in a browser on click
            val imageView = findViewById<ImageView?>(R.id.m0) ?: return
            // Clearing the listener here drops any click handler left by an earlier bind of this
            // same view, so a row without a link is not clickable.
            if (payload.url == null) {
                imageView.setOnClickListener(null)
                imageView.isClickable = false
                return
            }
            // The lambda captures this bind's payload, so a click always opens and tracks the URL
            // that was bound when the listener was set.
            imageView.setOnClickListener {
                val uri = Uri.parse(payload.url)
                val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                // A null context or no app for the link skips the browser launch, but the click
                // is still tracked.
                try {
                    context?.startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    L.log("No app found to open link: ${payload.url}")
                }
                EbAnalyticsTracking.getTrackingMap().externalMarketing(payload.url)
            }
        } else {
            hideImage()
        }
    }

    private fun hideImage() {
        val imageView = findViewById<ImageView?>(R.id.m0) ?: return
        imageView.visibility = View.GONE
    }

    /**
     * Makes the image visible again, undoing an earlier hideImage on this view. Glide then loads
     * the URL into it and shows the placeholder drawable until loading finishes.
     */
    private fun setImage(imageUrl: String?) {
        findViewById<ImageView>(R.id.m0)?.run {
            this.visibility = View.VISIBLE
        }
        Glide.with(findViewById<ImageView>(R.id.m0))
                .load(imageUrl)
                .placeholder(R.drawable.y)
                .into(findViewById<ImageView>(R.id.m0))
    }
}
