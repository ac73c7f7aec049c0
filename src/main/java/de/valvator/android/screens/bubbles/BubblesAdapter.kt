/*
 * Binds a list of Bubble items into RecyclerView rows through DataBindingAdapter, with every row
 * using one layout. submitList records the list size before handing the list on, and
 * onBindViewHolder passes that size to every holder together with the item and the click listener.
 * Both row identity and content changes are judged by bubble name alone.
 */
package de.valvator.android.screens.bubbles

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.data.model.matchday.Bubble
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder
import de.valvator.android.recyclerview.ItemClickListener

class BubblesAdapter(private val clickListener: ItemClickListener) : DataBindingAdapter<Bubble>(
    diffCallback = DiffCallback.instance,
    clickListener = clickListener,
) {

    override fun getItemViewType(position: Int) = R.layout.widget_bubbles_bubble

    /**
     * Size of the most recently submitted list; it is 0 before any submit and after submitting
     * null.
     */
    private var itemCount = 0

    override fun onBindViewHolder(holder: DataBindingViewHolder<Bubble>, position: Int) {
        holder.bindItemWithCount(getItem(position), clickListener, itemCount)
    }

    override fun submitList(list: List<Bubble>?) {
        itemCount = list?.count() ?: 0
        super.submitList(list)
    }

    /**
     * A single shared, stateless callback reached through instance. Both checks compare only name,
     * so a diff treats two bubbles with the same name as unchanged.
     */
    class DiffCallback private constructor() : DiffUtil.ItemCallback<Bubble>() {
        override fun areItemsTheSame(oldItem: Bubble, newItem: Bubble) = oldItem.name == newItem.name

        override fun areContentsTheSame(oldItem: Bubble, newItem: Bubble) = oldItem.name == newItem.name

        companion object {
            val instance = DiffCallback()
        }
    }
}
