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
import de.valvator.android.data.model.common.News
import de.valvator.android.data.model.news.Facebook
import de.valvator.android.data.model.news.Instagram
import de.valvator.android.data.model.news.NewsItem
import de.valvator.android.data.model.news.Twitter
import de.valvator.android.data.model.news.Video
import timber.log.Timber

val interpolator = AccelerateDecelerateInterpolator()

/**
 * Uses the smallest width, so the result does not change with rotation.
 */
fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600

private fun KenBurnsView.applyAlternatingTransitions() {
  // Starts forward. The a override then swaps the generator each time it runs, giving forth, back,
  // forth, and so on.
  this.setTransitionGenerator(TransitionGeneratorForth())
  this.setTransitionListener(object : KenBurnsView.TransitionListener {
    private var reversed = false

    override fun a(transition: Transition) {
      this@applyAlternatingTransitions.setTransitionGenerator(
        when {
          reversed -> TransitionGeneratorForth()
          else -> TransitionGeneratorBack()
        }
      )
      reversed = !reversed
    }

    override fun b(transition: Transition) {
    }
  })
}

@BindingAdapter("newsItem")
fun setNewsItem(kenBurnsView: KenBurnsView, newsItem: NewsItem?) {
  newsItem ?: return
  Timber.d("news title: ${newsItem.title} image: ${if (newsItem is News) newsItem.imageUrl else ""}")
  // News prefers imageUrl and falls back to thumbnailUrl when imageUrl is empty. Video prefers a
  // non-null thumbnailUrl. Other types yield "".
  val url = when (newsItem) {
    is News -> if ((newsItem.imageUrl.length) > 0) newsItem.imageUrl else newsItem
      .thumbnailUrl

    is Facebook -> newsItem.imageUrl
    is Instagram -> newsItem.imageUrl
    is Twitter -> newsItem.imageUrl
    is Video -> newsItem.thumbnailUrl ?: newsItem.imageUrl

    else -> ""
  }

  // With no URL, no load is started; the view only switches to FIT_CENTER.
  if (url.isNullOrEmpty()) {
    kenBurnsView.scaleType = ImageView.ScaleType.FIT_CENTER
    return
  }
  // The load is deferred with post, so it runs on a later pass of the main-thread queue.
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
  // News images also log through NewsKenBurnsImageListener and go through ScaleUpTransformer.
  requestBuilder.listener(NewsKenBurnsImageListener())
    .p0(ScaleUpTransformer())
    .into(kenBurnsView)

  val context = kenBurnsView.context
  // Tablets use a single TabletTransitionGenerator, while phones alternate forth and back.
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
