/*
 * Shows the list of post filters, binding each row with the same square thumbnail of the current
 * photo. setPreviewBitmap scales and crops that photo once, to a size taken from resources, and
 * refreshes every row. onBindViewHolder then passes the stored thumbnail to each holder along with
 * its item and the click listener.
 */
package de.valvator.android.screens.selfie

import android.content.Context
import android.graphics.Bitmap

import androidx.recyclerview.widget.DiffUtil

import de.valvator.android.R
import de.valvator.android.data.model.selfie.PostSelfieFilter
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder
import de.valvator.android.recyclerview.ItemClickListener

class PostFilterAdapter(
    clickListener: ItemClickListener,
    context: Context
): DataBindingAdapter<PostSelfieFilter>(DiffCallback, clickListener) {

    private val thumbnailSize = context.resources.getDimensionPixelSize(R.dimen.filterPreviewSize)
    private val clickListener = clickListener
    private var previewBitmap: Bitmap? = null

    /**
     * Two items count as the same when both filter and name match, and their contents count as
     * unchanged when the name matches.
     */
    object DiffCallback: DiffUtil.ItemCallback<PostSelfieFilter>() {

        override fun areItemsTheSame(oldItem: PostSelfieFilter, newItem: PostSelfieFilter): Boolean {
            return oldItem.filter == newItem.filter &&
                    oldItem.filterName == newItem.filterName
        }

        override fun areContentsTheSame(oldItem: PostSelfieFilter, newItem: PostSelfieFilter): Boolean {
            return oldItem.filterName == newItem.filterName
        }
    }

    // scales the shorter side to the thumbnail size and crops the centered square
    private fun scaleAndCrop(bitmap: Bitmap): Bitmap {
        // With thumbnailSize 120, a 1440x2560 portrait is scaled to 120x213, and then the 120x120
        // square starting at y 46 is cut out.
        val previewBitmap = if (bitmap.width > bitmap.height) {
            Bitmap.createScaledBitmap(
                bitmap, (thumbnailSize.toFloat() * bitmap.width / bitmap.height).toInt(),
                thumbnailSize, false
            )
        }
        else {
            Bitmap.createScaledBitmap(
                bitmap, thumbnailSize, (thumbnailSize.toFloat() * bitmap.height / bitmap.width).toInt(),
                false
            )
        }.let {
            Bitmap.createBitmap(
                it, (it.width - thumbnailSize)/2, (it.height-thumbnailSize)/2,
                thumbnailSize, thumbnailSize
            )
            .apply { if(this != it) it.recycle() }
        }
        return previewBitmap
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<PostSelfieFilter>, position: Int) {

        val selfieFilter = getItem(position)

        holder.bind(selfieFilter, clickListener, previewBitmap)
    }

    /**
     * Every position uses the same layout, so all rows share one view type.
     */
    override fun getItemViewType(position: Int) = R.layout.filter_layout

    fun setPreviewBitmap(previewBitmap: Bitmap?) {

        // Clearing does not notify the adapter, so bound rows keep the old thumbnail until they
        // are bound again.
        if (previewBitmap == null) {
            this.previewBitmap = null
        }
        else {
            this.previewBitmap = scaleAndCrop(previewBitmap)
            notifyDataSetChanged()
        }
    }
}
