/*
 * Binds a news item's image into a KenBurnsView and drives its slow pan animation. setNewsItem
 * picks a URL by item type, then posts a Glide load to the view's queue; the news path adds a
 * logging listener and a scale-up transform. On tablets a single tablet transition generator is
 * used. Otherwise a listener flips between the forth and back generators after every transition,
 * both built from fullRect and closeRect.
 */
package de.valvator.android.bindingadapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.flaviofaria.kenburnsview.KenBurnsView
import com.flaviofaria.kenburnsview.Transition
import com.flaviofaria.kenburnsview.TransitionGenerator
import android.graphics.RectF
import de.valvator.android.data.model.common.News
import de.valvator.android.data.model.news.Facebook
import de.valvator.android.data.model.news.Instagram
import de.valvator.android.data.model.news.NewsItem
import de.valvator.android.data.model.news.Twitter
import de.valvator.android.data.model.news.Video
import timber.log.Timber

/**
 * One interpolator instance is shared by every generated transition.
 */
val interpolator = AccelerateDecelerateInterpolator()

/**
 * A smallest width of 600 dp or more counts as a tablet.
 */
fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

private fun KenBurnsView.applyAlternatingTransitions() {
  // Starts forward. onTransitionEnd then swaps the generator each time it runs, giving forth, back,
  // forth, and so on.
  this.setTransitionGenerator(TransitionGeneratorForth())
  this.setTransitionListener(object : KenBurnsView.TransitionListener {
    // Each call installs a fresh listener with reversed set to false, which matches the forth
    // generator set just before.
    private var reversed = false

    override fun onTransitionEnd(transition: Transition) {
      this@applyAlternatingTransitions.setTransitionGenerator(
        when {
          reversed -> TransitionGeneratorForth()
          else -> TransitionGeneratorBack()
        }
      )
      reversed = !reversed
    }

    override fun onTransitionStart(transition: Transition) {
    }
  })
}

@BindingAdapter("newsItem")
fun setNewsItem(kenBurnsView: KenBurnsView, newsItem: NewsItem?) {
  newsItem ?: return
  Timber.d("news title: ${newsItem.title} image: ${if (newsItem is News) newsItem.imageUrl else ""}")
  // News prefers imageUrl and falls back to imageUrlPortrait when imageUrl is empty. Video prefers a
  // non-null thumbnailUrl. Other types yield "".
  val url = when (newsItem) {
    is News -> if ((newsItem.imageUrl.length) > 0) newsItem.imageUrl else newsItem
      .imageUrlPortrait

    is Facebook -> newsItem.imageUrl
    is Instagram -> newsItem.imageUrl
    is Twitter -> newsItem.imageUrl
    is Video -> newsItem.thumbnailUrl ?: newsItem.imageUrl

    else -> ""
  }

  // With no usable URL nothing is loaded, and the view only switches to FIT_CENTER.
  if (url.isNullOrEmpty()) {
    kenBurnsView.scaleType = ImageView.ScaleType.FIT_CENTER
    return
  }
  // The posted lambdas capture this RequestBuilder and run it later from the view's message queue,
  // not during binding.
  with(Glide.with(kenBurnsView.context).load(url)) {
    when (newsItem) {
      is News -> kenBurnsView.post {
        loadNewsImage(this@with, kenBurnsView)
      }
      else -> kenBurnsView.post {
        loadItemImage(this@with, kenBurnsView)
      }
    }
  }

}

private fun loadNewsImage(requestBuilder: RequestBuilder<Drawable>, kenBurnsView: KenBurnsView) {
  requestBuilder.listener(NewsKenBurnsImageListener())
    .transform(ScaleUpTransformer())
    .into(kenBurnsView)

  val context = kenBurnsView.context
  if (isTablet(context)) {
    kenBurnsView.setTransitionGenerator(TabletTransitionGenerator())
  } else {
    kenBurnsView.applyAlternatingTransitions()
  }
}

private fun loadItemImage(requestBuilder: RequestBuilder<Drawable>, kenBurnsView: KenBurnsView) {
  requestBuilder.into(kenBurnsView)
  val context = kenBurnsView.context
  if (isTablet(context)) {
    kenBurnsView.setTransitionGenerator(TabletTransitionGenerator())
  } else {
    kenBurnsView.applyAlternatingTransitions()
  }
}

/**
 * Pans from the largest viewport-shaped rectangle centred in the drawable into a closer view of
 * its top left; [TransitionGeneratorBack] goes the other way, so alternating them moves the
 * picture forth and back.
 */
private class TransitionGeneratorForth : TransitionGenerator {
  override fun generateNextTransition(drawableBounds: RectF, viewport: RectF) =
    Transition(fullRect(drawableBounds, viewport), closeRect(drawableBounds, viewport), TRANSITION_DURATION, interpolator)
}

/**
 * This is the reverse of the forth generator: it starts close and widens back out to fullRect.
 */
private class TransitionGeneratorBack : TransitionGenerator {
  override fun generateNextTransition(drawableBounds: RectF, viewport: RectF) =
    Transition(closeRect(drawableBounds, viewport), fullRect(drawableBounds, viewport), TRANSITION_DURATION, interpolator)
}

/**
 * Each pan lasts 9000 ms.
 */
private const val TRANSITION_DURATION = 9000L

/**
 * Scales the viewport's shape up as far as it fits inside the drawable and centres it. For a
 * 2000x1000 drawable and a 1000x1000 viewport, scale is min(2, 1) = 1, giving (500, 0, 1500,
 * 1000).
 */
private fun fullRect(drawableBounds: RectF, viewport: RectF): RectF {
  val scale = minOf(drawableBounds.width() / viewport.width(), drawableBounds.height() / viewport.height())
  val width = viewport.width() * scale
  val height = viewport.height() * scale
  val left = (drawableBounds.width() - width) / 2
  val top = (drawableBounds.height() - height) / 2
  return RectF(left, top, left + width, top + height)
}

/**
 * Keeps fullRect's top left corner and 80% of its width and height, so the example above becomes
 * (500, 0, 1300, 800).
 */
private fun closeRect(drawableBounds: RectF, viewport: RectF): RectF {
  val full = fullRect(drawableBounds, viewport)
  return RectF(full.left, full.top, full.left + full.width() * 0.8f, full.top + full.height() * 0.8f)
}
