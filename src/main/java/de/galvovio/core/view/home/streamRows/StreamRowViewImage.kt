/*
 * Binds a stream item that shows a comment, a type label and either a still image or an animated
 * GIF. Still images go through Glide into m0. GIF URLs are requested from the GifProvider
 * singleton with this view as listener, and the URL stays in pendingGifUrl until onGifLoaded or
 * onGifFailed arrives, so that rebinding, stopGif or detaching can unregister it. After binding,
 * at most one of the two image views is visible.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.GifProvider
import de.galvovio.core.view.viewUtil.DateTextView
import java.util.HashMap
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class StreamRowViewImage(
  context: Context,
  attrs: AttributeSet,
) : AbstractStreamRowFrameLayout2(context, attrs), GifProvider.GifFetchListener {

  /**
   * Non-null only while a GIF request is outstanding, that is while this view is registered with
   * GifProvider for that URL.
   */
  private var pendingGifUrl: String? = null

  override lateinit var publishedAtView: DateTextView

  private var viewCache: HashMap<Int, View?>? = null

  // Looks up a child view by id and caches it for later calls.
  @Suppress("UNCHECKED_CAST")
  fun <T : View> findCachedView(id: Int): T? {
    if (viewCache == null) {
      viewCache = HashMap()
    }
    var view = viewCache!![id]
    if (view == null) {
      view = findViewById<View>(id)
      viewCache!![id] = view
    }
    return view as T?
  }

  override fun bindData(data: StreamItemModel) {
    super.bindData(data)

    findCachedView<TextView>(R.id.i0)!!.text = data.comment

    // A request still pending for the previously bound item is unregistered first.
    pendingGifUrl?.let { GifProvider.getInstance().removeListener(it, this) }
    pendingGifUrl = null

    // imagePayload wins over imageUrl, so an imagePayload with a null url calls clearImage even
    // when imageUrl is set.
    when {
      data.imagePayload != null -> setImageOrGIf(data.imagePayload!!.url)
      data.imageUrl != null -> setImageOrGIf(data.imageUrl)
      else -> clearImage()
    }

    // A null type leaves the label text null.
    findCachedView<TextView>(R.id.A0)!!.text = data.type?.name
  }

  private fun clearImage() {
    pendingGifUrl = null

    findCachedView<GifImageView>(R.id.l0)!!.visibility = GONE
    findCachedView<ImageView>(R.id.m0)!!.visibility = GONE
  }

  private fun setImageOrGIf(url: String?) {
    if (url != null) {
      if (GifProvider.isGifUrl(url)) {
        findCachedView<GifImageView>(R.id.l0)!!.visibility = VISIBLE
        findCachedView<ImageView>(R.id.m0)!!.visibility = GONE
        GifProvider.getInstance().requestGif(url, this)
        pendingGifUrl = url
      } else {
        pendingGifUrl = null
        setImage(url)
      }
    } else {
      clearImage()
    }
  }

  private fun setImage(s: String) {
    findCachedView<GifImageView>(R.id.l0)!!.visibility = GONE
    findCachedView<ImageView>(R.id.m0)?.also { v ->
      v.visibility = VISIBLE
      Glide.with(v)
        .load(s)
        .placeholder(R.drawable.y)
        .into(v)
    }
  }

  override fun onGifLoaded(byteArray: ByteArray) {
    // Decodes the bytes, shows the drawable in l0 and starts playback; the request is complete, so
    // nothing is left to unregister.
    val drawable = GifDrawable(byteArray)
    findCachedView<GifImageView>(R.id.l0)!!.setImageDrawable(drawable)
    drawable.start()
    pendingGifUrl = null
  }

  override fun onGifFailed() {
    pendingGifUrl = null
  }

  fun stopGif() {
    // l0 is visible only on the GIF path, because the still-image and cleared paths both hide it.
    if (findCachedView<GifImageView>(R.id.l0)!!.visibility != VISIBLE) return

    val drawable = findCachedView<GifImageView>(R.id.l0)!!.drawable
    // Only a GifDrawable is stopped and detached; any other drawable stays in l0.
    if (drawable is GifDrawable) {
      drawable.stop()
      findCachedView<GifImageView>(R.id.l0)!!.setImageDrawable(null)
    }

    pendingGifUrl?.let {
      GifProvider.getInstance().removeListener(it, this)
      pendingGifUrl = null
    }
  }

  override fun onDetachedFromWindow() {
    // Stops playback and drops the listener before the view leaves the window.
    stopGif()
    super.onDetachedFromWindow()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // The base class uses publishedAtView; !! throws if h0 is missing.
    publishedAtView = findCachedView<DateTextView>(R.id.h0)!!
  }
}
