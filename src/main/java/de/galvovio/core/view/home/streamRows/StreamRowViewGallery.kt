/*
 * Binds a gallery stream item into a frame-based row. After the base binding and a context check,
 * it loads the gallery's first image through Glide with a default placeholder and sets the
 * headline from the gallery title. The date view is taken from the layout on inflation and exposed
 * to the base class.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.L
import de.galvovio.core.view.viewUtil.DateTextView

open class StreamRowViewGallery @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
): AbstractStreamRowFrameLayout2(context, attributeSet) {

    /**
     * Assigned in onFinishInflate; reading it before that throws.
     */
    override lateinit var publishedAtView: DateTextView

    override fun onFinishInflate() {
        super.onFinishInflate()

        publishedAtView = findViewById(R.id.galleryDateCreated)
    }

    override fun bindData(data: StreamItemModel) {
        super.bindData(data)
        if (context == null) {
            L.log(this, "Tried to bind out of lifecycle. Aborted. Investigate.")
            return
        }

        val gallery = data.galleryPayload
        if (gallery != null) {
            // Only the image at index 0 is loaded. If the list is null or empty, or the URL is
            // null, no load starts and the image view keeps its current content.
            gallery.images?.getOrNull(
                index = 0
            )?.url?.let { imageUrl ->
                Glide.with(findViewById<ImageView>(R.id.stream_item_gallery_image))
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_gallery_image_default)
                    .into(findViewById<ImageView>(R.id.stream_item_gallery_image))
            }

            // The headline is set even when no image was loaded.
            findViewById<TextView>(R.id.galleryHeadline).setText(gallery.title)
        }
    }
}
