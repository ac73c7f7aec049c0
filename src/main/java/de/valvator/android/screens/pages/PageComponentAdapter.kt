/*
 * Renders a page's components in a list, choosing one layout per component subtype and diffing by
 * id first, then by the fields each subtype shows. getItemViewType and areContentsTheSame branch
 * on the same four subtypes with no else, so a new subtype needs a branch in both.
 */
package de.valvator.android.screens.pages

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.data.model.PageComponent
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder

class PageComponentAdapter : DataBindingAdapter<PageComponent>(DiffCallback) {
    object DiffCallback : DiffUtil.ItemCallback<PageComponent>() {
        override fun areItemsTheSame(oldItem: PageComponent, newItem: PageComponent) =
            oldItem.id == newItem.id

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame matched, and the cast assumes
         * that an equal id means the same subtype; Unknown always counts as unchanged, so a diff
         * never rebinds it.
         */
        override fun areContentsTheSame(
            oldItem: PageComponent,
            newItem: PageComponent
        ): Boolean =
            when (oldItem) {
                is PageComponent.Gallery ->
                    galleryContentsTheSame(oldItem, newItem as PageComponent.Gallery)
                is PageComponent.Heading ->
                    headingContentsTheSame(oldItem, newItem as PageComponent.Heading)
                is PageComponent.Text ->
                    textContentsTheSame(oldItem, newItem as PageComponent.Text)
                is PageComponent.Unknown -> true
            }

        /**
         * A gallery is redrawn when either its image list or its index differs, for example the
         * same images with index 0 before and 2 after.
         */
        private fun galleryContentsTheSame(
            oldItem: PageComponent.Gallery,
            newItem: PageComponent.Gallery
        ) = oldItem.images == newItem.images &&
                oldItem.index == newItem.index

        private fun headingContentsTheSame(
            oldItem: PageComponent.Heading,
            newItem: PageComponent.Heading
        ) = oldItem.text == newItem.text

        private fun textContentsTheSame(
            oldItem: PageComponent.Text,
            newItem: PageComponent.Text
        ) = oldItem.text == newItem.text
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<PageComponent>, position: Int) {
        // A null item is skipped, so the holder keeps whatever it was bound to before.
        val item = getItem(position) ?: return
        holder.bindItem(item)
    }

    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is PageComponent.Gallery -> R.layout.component_gallery
            is PageComponent.Heading -> R.layout.component_heading
            is PageComponent.Text -> R.layout.component_text
            is PageComponent.Unknown -> R.layout.component_unknown
        }
}
