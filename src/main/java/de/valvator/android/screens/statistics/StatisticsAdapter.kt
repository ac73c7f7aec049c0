/*
 * Shows statistics items in a list, choosing a layout for each item subtype and passing a
 * home-match flag to each view holder when it binds. setHomeMatch only stores the flag, so rows
 * bound after the call pick up the new value.
 */
package de.valvator.android.screens.statistics

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.data.model.statisitcs.StatisticsItem
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder

class StatisticsAdapter : DataBindingAdapter<StatisticsItem>(DiffCallback) {

    private var homeMatch = true

    fun setHomeMatch(isHomeMatch: Boolean) {
        homeMatch = isHomeMatch
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<StatisticsItem>, position: Int) {
        val item = getItem(position)!!
        // The holder gets the current flag with the item, so one item can be bound differently
        // depending on home or away.
        holder.bindItemHomeMatch(item, homeMatch)
    }

    /**
     * The layout resource id doubles as the view type, so each subtype gets its own holders.
     */
    override fun getItemViewType(position: Int) = when(getItem(position)){
        is StatisticsItem.TeamPercentage -> R.layout.stat_team_percentage
        is StatisticsItem.TeamAbsolute -> R.layout.stat_team_absolute
        is StatisticsItem.PlayerAbsolute -> R.layout.stat_player_absolute
        is StatisticsItem.PlayerPercentage -> R.layout.stat_player_percentage
    }

    object DiffCallback : DiffUtil.ItemCallback<StatisticsItem>() {
        override fun areItemsTheSame(
            oldItem: StatisticsItem,
            newItem: StatisticsItem
        ): Boolean {
            // Identity uses full equality, so an item with changed fields diffs as a removal plus
            // an insertion rather than an update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: StatisticsItem,
            newItem: StatisticsItem
        ): Boolean {
            // Items of different subtypes never share content
            if (oldItem::class.java != newItem::class.java) return false
           // Data classes: equal fields mean equal content.
           return oldItem == newItem
        }
    }
}
