/*
 * Binding adapters that load remote images into ImageViews with Glide. loadImage builds one
 * request from a URL plus optional fit, crop, blur and placeholder settings, and it hides the view
 * if loading fails. bindOpponentLogo chooses between a bundled drawable and loadImage for either
 * logo slot. setImageUrlFlow reruns loadImage for each value of a StateFlow inside a given
 * coroutine scope.
 */
package de.valvator.android.bindingadapter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import de.valvator.android.R
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest

@BindingAdapter(
  value = [
    "isHomeMatch", "opponentImageUrl", "isHomeLogo"
  ]
)
fun bindOpponentLogo(
  imageView: ImageView,
  isHomeMatch: Boolean?,
  opponentImageUrl: String?,
  isHomeLogo: Boolean?,
) {
  // If any attribute is null, the image view stays as it was.
  if (isHomeMatch == null) return
  if (opponentImageUrl == null) return
  if (isHomeLogo == null) return

  // The home-logo slot shows the bundesliga drawable for home matches and the opponent URL for
  // away matches; the other slot does the reverse.
  when {
    isHomeLogo -> {
      when {
        isHomeMatch -> imageView.setImageResource(R.drawable.bundesliga)
        else -> loadImage(
          imageView,
          opponentImageUrl,
          isFitCenter = true,
          isCenterCrop = null,
          isBlur = false,
          placeholder = null,
        )
      }
    }

    else -> {
      when {
        isHomeMatch -> loadImage(
          imageView,
          opponentImageUrl,
          isFitCenter = true,
          isCenterCrop = null,
          isBlur = false,
          placeholder = null,
        )
        else -> imageView.setImageResource(R.drawable.bundesliga)
      }
    }
  }
}

@Suppress("unused")
@BindingAdapter(
  value = [
    "imageUrl", "isFitCenter", "isCenterCrop", "isBlur", "placeholder",
  ]
)
@JvmOverloads
fun loadImage(
  imageView: ImageView,
  imageUrl: String?,
  isFitCenter: Boolean? = false,
  isCenterCrop: Boolean? = false,
  isBlur: Boolean? = false,
  placeholder: Drawable? = null,
) {
  // A null or empty URL returns before any request starts, so the view keeps its current image.
  imageUrl ?: return
  if (imageUrl.isEmpty()) return
  var builder = Glide.with(imageView.context)
    .load(imageUrl)
    .listener(object : RequestListener<Drawable> {
      override fun onLoadFailed(
        e: GlideException?, model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
      ): Boolean {
        imageView.visibility = View.GONE
        // Returning false in both callbacks leaves Glide's own handling of the target in place.
        return false
      }

      override fun onResourceReady(
        resource: Drawable, model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
      ): Boolean {
        return false
      }
    })

  placeholder?.let {
    // An animatable placeholder is restarted so that its animation begins from the start on every
    // load.
    if (placeholder is Animatable) {
      placeholder.stop()
      placeholder.start()
    }
    builder = builder.placeholder(it)
  }
  if (isFitCenter == true) {
    builder = builder.fitCenter()
  }
  if (isCenterCrop == true) {
    builder = builder.centerCrop()
  }
  if (isBlur == true) {
    // Make source with crossfade enabled
    val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    // Blurred images cross-fade in and are disk cached with DiskCacheStrategy.ALL, which keeps the
    // transformed result as well as the source.
    builder = builder
      .apply(RequestOptions.bitmapTransform(BlurTransformation(10, 8)))
      .transition(DrawableTransitionOptions.withCrossFade(factory))
      .diskCacheStrategy(DiskCacheStrategy.ALL)
  }
  // into starts the request, and it must run on the main thread.
  builder.into(imageView)
}

@Suppress("unused")
@ExperimentalCoroutinesApi
@BindingAdapter(
  value = [
    "imageUrl", "isFitCenter", "isCenterCrop", "isBlur", "placeholder", "scope"
  ]
)
fun setImageUrlFlow(
  imageView: ImageView,
  imageUrl: StateFlow<String?>?,
  isFitCenter: Boolean?,
  isCenterCrop: Boolean?,
  isBlur: Boolean?,
  placeholder: Drawable?,
  scope: CoroutineScope?
) {
  imageUrl ?: return
  scope ?: return
  // mapLatest calls loadImage for the StateFlow's current value and again for each new one. The
  // collection lasts as long as scope, whose dispatcher must be the main thread because into runs
  // there.
  imageUrl.mapLatest {
    loadImage(
      imageView,
      it,
      isFitCenter,
      isCenterCrop,
      isBlur,
      placeholder
    )
  }.launchIn(scope)
}
