/*
 * Binds a mixed news feed into full-screen pages and picks a layout for each item type. Ad cards,
 * Twitter posts and all other items are each bound in a different way. playbackEnabled is shared
 * state: refreshPlayback updates it and rebinds the current Twitter page, and each Twitter bind
 * reads it.
 */
package de.valvator.android.screens.news

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.R
import de.valvator.android.data.model.common.News
import de.valvator.android.data.model.news.Facebook
import de.valvator.android.data.model.news.Instagram
import de.valvator.android.data.model.news.NewsItem
import de.valvator.android.data.model.news.Twitter
import de.valvator.android.data.model.news.Video
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder
import de.valvator.android.recyclerview.ItemClickListener

class NewsFullscreenAdapter(clickListener: ItemClickListener) : DataBindingAdapter<NewsItem>(
    DiffCallback.instance,
    clickListener
) {
  private val clickListener = clickListener
  private var playbackEnabled = true

  override fun onBindViewHolder(holder: DataBindingViewHolder<NewsItem>, position: Int) {
    val item = getItem(position)
    when (item) {
      is NewsFullScreenAdCard -> {
        // Ad cards get no click listener, and clearBinding is called on the holder right after
        // binding.
        holder.bindItem(item)

        holder.clearBinding()
      }
      is Twitter -> holder.bindItemWithPlayback(item, playbackEnabled, clickListener)
      else -> holder.bindItemAtPosition(item, position, clickListener)
    }
  }

  /**
   * Layout resource IDs double as view types. The first matching branch wins, and unknown item
   * types get the placeholder layout.
   */
  override fun getItemViewType(position: Int) = when (getItem(position)) {
    is News -> R.layout.item_news
    is Facebook -> R.layout.fullscreen_item_dashboard_facebook
    is Video -> R.layout.fullscreen_item_dashboard_video
    is Twitter -> R.layout.fullscreen_item_dashboard_twitter
    is Instagram -> R.layout.fullscreen_item_dashboard_instagram
    is NewsFullScreenAdCard -> R.layout.item_news_ad_banner
    else -> R.layout.fullscreen_item_placeholder
  }

  /**
   * Stores the playback flag and rebinds the item at [currentPosition]
   * if it is a Twitter item with text.
   */
  fun refreshPlayback(currentPosition: Int, isPlaybackEnabled: Boolean) {
    // The flag is stored before the early returns, so the next Twitter bind uses it even when
    // nothing is rebound here.
    playbackEnabled = isPlaybackEnabled
    if (currentPosition == RecyclerView.NO_POSITION) return
    val item = currentList[currentPosition]
    val isEmptyTwitter = when (item) {
      is Twitter -> item.text.isEmpty()
      else -> false
    }
    if (isEmptyTwitter) return
    val viewType = getItemViewType(currentPosition)
    // Only Twitter items map to this layout, so any other item type returns here.
    if (viewType != R.layout.fullscreen_item_dashboard_twitter) return
    // This triggers onBindViewHolder for this position, which passes the new flag to
    // bindItemWithPlayback.
    notifyItemChanged(currentPosition)
  }

  class DiffCallback private constructor() : DiffUtil.ItemCallback<NewsItem>() {
    override fun areItemsTheSame(oldItem: NewsItem, newItem: NewsItem): Boolean {
      // Two ad cards with the same placement count as one item even though their random ids and
      // timestamps differ. All other items must be fully equal.
      return (oldItem is NewsFullScreenAdCard && newItem is NewsFullScreenAdCard &&
          oldItem.adPlacement == newItem.adPlacement) ||
          oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: NewsItem, newItem: NewsItem): Boolean {
      // Items other than ad cards count as unchanged when id and publishedAt match, and fields
      // such as title are not compared.
      return (oldItem is NewsFullScreenAdCard && newItem is NewsFullScreenAdCard &&
          oldItem.adPlacement == newItem.adPlacement) ||
          (oldItem.id == newItem.id &&
              oldItem.publishedAt == newItem.publishedAt)
    }

    companion object {
      val instance = DiffCallback()
    }
  }
}
