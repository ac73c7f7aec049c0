/*
 * Feeds team tags to a data-binding RecyclerView list, and each row binds its Team together with
 * the shared click listener. Every position uses the team filter tag layout.
 */
package de.valvator.android.screens.schedule

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.data.model.schedule.Team
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder
import de.valvator.android.recyclerview.ItemClickListener

class TeamTagAdapter(private val clickListener: ItemClickListener) :
    DataBindingAdapter<Team>(DiffCallback, clickListener) {
    override fun getItemViewType(position: Int): Int = R.layout.team_filter_tag

    override fun onBindViewHolder(holder: DataBindingViewHolder<Team>, position: Int) {
        val item = getItem(position)
        holder.bindItemWithClickListener(item, clickListener)
    }

    /**
     * Both checks use reference identity, so a new Team instance with the same data counts as a
     * different item. That item is removed and re-inserted, not updated in place.
     */
    object DiffCallback : DiffUtil.ItemCallback<Team>() {
        override fun areItemsTheSame(oldItem: Team, newItem: Team): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Team, newItem: Team): Boolean {
            return oldItem === newItem
        }
    }
}
