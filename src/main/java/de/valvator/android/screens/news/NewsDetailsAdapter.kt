/*
 * Shows one news article as a list of rows: each NewsComponent gets a layout chosen by its type
 * and its position in the list. Text rows are bound with the match-day flag and the click listener
 * given to the constructor, while Space rows get only the item. DiffCallback compares old and new
 * components field by field when a new list is submitted.
 */
package de.valvator.android.screens.news

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.data.model.news.NewsComponent
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder
import de.valvator.android.recyclerview.ItemClickListener

class NewsDetailsAdapter(
        private val wasOpenedByMatchDay: Boolean,
        private val clickListener: ItemClickListener
) : DataBindingAdapter<NewsComponent>(DiffCallback.instance) {

    override fun onBindViewHolder(holder: DataBindingViewHolder<NewsComponent>, position: Int) {
        // Space rows ignore the match-day flag and the click listener; all other types get both.
        val item = getItem(position)
        when (item) {
            is NewsComponent.Space -> holder.bindItem(item)
            is NewsComponent.Text -> holder.bindItemOpenedByMatchDay(item, wasOpenedByMatchDay, clickListener)
            else -> holder.bindItemOpenedByMatchDay(item, wasOpenedByMatchDay, clickListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is NewsComponent.Text -> {
                // Position 2 is the marketing slot, e.g. in a five-row list the Text at index 2
                // uses view_marketing_text. The size check only holds once index 2 exists.
                val isMarketingText = currentList.size > 2 && position == 2
                when (position) {
                    // The first Text is the article header: with 3 images it uses the carousel
                    // layout, with 0 or 1 image the single-image layout.
                    0 -> if (item.images.size > 1) R.layout.view_news_with_carousel else R.layout.view_news_with_single_image
                    else -> {
                        when {
                            isMarketingText -> R.layout.view_marketing_text
                            else -> R.layout.view_news_text_component
                        }
                    }
                }
            }
            is NewsComponent.Web -> R.layout.view_web_page
            is NewsComponent.Space -> R.layout.view_space
            else -> R.layout.view_empty
        }
    }

    class DiffCallback private constructor() : DiffUtil.ItemCallback<NewsComponent>() {

        companion object {
            val instance = DiffCallback()
        }

        override fun areItemsTheSame(oldItem: NewsComponent, newItem: NewsComponent): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: NewsComponent, newItem: NewsComponent): Boolean {
            // The class check comes first so that the casts below cannot fail.
            if (oldItem::class != newItem::class) {
                return false
            }
            return when (oldItem) {
                is NewsComponent.Text -> areTextItemsEqual(oldItem, newItem as NewsComponent.Text)
                is NewsComponent.Web -> areWebItemsEqual(oldItem, newItem as NewsComponent.Web)
                // Space has no fields to compare, so two Space items always have the same content.
                NewsComponent.Space -> true
            }
        }

        private fun areTextItemsEqual(oldItem: NewsComponent.Text, newItem: NewsComponent.Text) = with(oldItem) {
            // Images count as equal when their contentUrl values, joined in order, match, so a
            // reordered or swapped image counts as a change.
            return@with headline == newItem.headline && kicker == newItem.kicker &&
                    body == newItem.body &&
                    images.joinToString { it.contentUrl } == newItem.images.joinToString { it.contentUrl }
        }

        private fun areWebItemsEqual(oldItem: NewsComponent.Web, newItem: NewsComponent.Web) =
                oldItem.title == newItem.title &&
                        oldItem.url == newItem.url
    }
}
