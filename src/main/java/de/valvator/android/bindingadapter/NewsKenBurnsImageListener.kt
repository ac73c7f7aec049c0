/*
 * A Glide listener for news KenBurnsView loads that only logs: the image's intrinsic height and
 * width on success, and the exception message on failure.
 */
package de.valvator.android.bindingadapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import timber.log.Timber

class NewsKenBurnsImageListener : RequestListener<Drawable> {
  override fun onResourceReady(
    resource: Drawable,
    model: Any,
    target: Target<Drawable?>?,
    dataSource: DataSource,
    isFirstResource: Boolean,
  ): Boolean {
    Timber.d("news kenBurnsView: h${resource.intrinsicHeight} w${resource.intrinsicWidth}")
    // Returning false in either callback lets Glide go on to set the result or error on the target
    // itself.
    return false
  }

  override fun onLoadFailed(
    e: GlideException?,
    model: Any?,
    target: Target<Drawable>,
    isFirstResource: Boolean,
  ): Boolean {
    Timber.d("news kenBurnsView: onLoadFailed GlideException: ${e?.message}")
    return false
  }
}
