/*
 * Shows a list of image strings in a data-binding list and binds each one into the zoom-image
 * layout, diffing items by plain string equality.
 */
package de.valvator.android.screens.news

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder

class ZoomImageAdapter : DataBindingAdapter<String>(DiffCallback) {
    object DiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Both identity and contents are plain equality, so DiffUtil reports an edited string as a
         * removal plus an insertion, never as a change.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<String>, position: Int) {
        val item = getItem(position)!!
        holder.bindItem(item)
    }

    @LayoutRes
    override fun getItemViewType(position: Int): Int =
        R.layout.component_zoom_image
}
