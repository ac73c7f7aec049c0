/*
 * Shows a list of strings, each in an item_news_gallery view, and gives every bound holder the
 * click listener. The listener is kept here and passed on each bind rather than handed to the base
 * adapter. Equal strings count as the same item with the same contents, so diffs only insert,
 * remove or move items and never rebind one in place.
 */
package de.valvator.android.screens.news

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder
import de.valvator.android.recyclerview.ItemClickListener

class NewsGalleryAdapter(clickListener: ItemClickListener) : DataBindingAdapter<String>(
    DiffCallback.instance
) {
  private val clickListener = clickListener

  override fun onBindViewHolder(holder: DataBindingViewHolder<String>, position: Int) {
    val item = getItem(position)
    holder.bindItemWithClickListener(item, clickListener)
  }

  override fun getItemViewType(position: Int) = R.layout.item_news_gallery

  class DiffCallback private constructor() : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
      return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
      return oldItem == newItem
    }

    companion object {
      val instance = DiffCallback()
    }
  }
}
