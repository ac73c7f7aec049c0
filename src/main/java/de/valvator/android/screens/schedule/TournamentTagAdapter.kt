/*
 * Feeds tournament tags to a data-binding RecyclerView list, and each row binds its Tournament
 * with the shared click listener. Every position uses the tournament filter tag layout.
 */
package de.valvator.android.screens.schedule

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.data.model.Tournament
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder
import de.valvator.android.recyclerview.ItemClickListener

class TournamentTagAdapter(private val clickListener: ItemClickListener) :
    DataBindingAdapter<Tournament>(DiffCallback, clickListener) {
    override fun getItemViewType(position: Int): Int = R.layout.tournament_filter_tag

    override fun onBindViewHolder(holder: DataBindingViewHolder<Tournament>, position: Int) {
        val item = getItem(position)
        holder.bindItemWithClickListener(item, clickListener)
    }

    /**
     * Both checks compare by reference. A list change only leaves a row untouched when the same
     * Tournament instance sits on both sides; any other instance is treated as a new item.
     */
    object DiffCallback : DiffUtil.ItemCallback<Tournament>() {
        override fun areItemsTheSame(oldItem: Tournament, newItem: Tournament): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Tournament, newItem: Tournament): Boolean {
            return oldItem === newItem
        }
    }
}
