/*
 * Binds a video row. It checks for a context, lets the base class bind the common fields, then
 * sets the headline from videoPayload.title and loads the large image with Glide. The image goes
 * through a VisibilityGlideTarget that shows the video placeholder while loading. The placeholder
 * is shown directly when there is no payload or no image URL.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.L
import de.galvovio.core.view.viewUtil.DateTextView
import de.galvovio.core.view.viewUtil.VisibilityGlideTarget

/**
 * Displays a video stream row.
 */

open class StreamRowViewVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AbstractStreamRowFrameLayout2(context, attrs) {

    /**
     * Assigned from videoDateCreated in onFinishInflate; reading it earlier throws.
     */
    override lateinit var publishedAtView: DateTextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        publishedAtView = findViewById(R.id.videoDateCreated)
    }


    override fun bindData(data: StreamItemModel) {
        // This is checked before super.bindData, so without a context nothing at all is bound.
        if (context == null) {
            L.error(this, "Tried to bind out of lifecycle. Aborted. Investigate.")
            return
        }
        super.bindData(data)

        val payload = data.videoPayload
        // With no payload, the headline is cleared and the image shows the placeholder.
        if (payload == null) {
            L.warn("Missing video payload in $data. View will stay empty")
            findViewById<TextView>(R.id.videoHeadline)?.text = null
            findViewById<ImageView>(R.id.videoImage)?.let {
                // Clearing first cancels any Glide load still running for this view, so a late
                // earlier image cannot replace the placeholder.
                Glide.with(it).clear(it)
                it.setImageResource(R.drawable.video_placeholder)
            }
            return
        }
        findViewById<TextView>(R.id.videoHeadline)!!.text = payload.title
        val imageView: ImageView?
        val largeImageUrl = payload.getLargeImageUrl2()
        // True for both null and an empty string.
        if (TextUtils.isEmpty(largeImageUrl)) {
            imageView = findViewById<ImageView>(R.id.videoImage)
            imageView?.setImageResource(R.drawable.video_placeholder)
        } else {
            imageView = findViewById<ImageView>(R.id.videoImage)
            if (imageView != null) {
                Glide.with(imageView)
                        .load(largeImageUrl)
                        .placeholder(R.drawable.video_placeholder)
                        .into(VisibilityGlideTarget(imageView))
            }
        }

    }
}
