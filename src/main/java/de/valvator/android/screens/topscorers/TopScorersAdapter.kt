/*
 * Binds top scorer rows to a single layout through the shared data-binding adapter. A DiffUtil
 * callback matches rows by id and redraws a row when rank, club logo, name or goals change.
 */
package de.valvator.android.screens.topscorers

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil

import de.valvator.android.R
import de.valvator.android.data.model.TopScorer
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.ItemClickListener

class TopScorersAdapter(
    clickListener: ItemClickListener
) :
    DataBindingAdapter<TopScorer>(DiffCallback, clickListener) {

    object DiffCallback : DiffUtil.ItemCallback<TopScorer>() {

        /**
         * Identity is the scorer id alone, so a scorer whose rank changes is treated as the same
         * row.
         */
        override fun areItemsTheSame(oldItem: TopScorer, newItem: TopScorer): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TopScorer, newItem: TopScorer): Boolean {
            // Fields not compared here do not cause a row to be redrawn.
            return oldItem.rank == newItem.rank &&
                    oldItem.clubLogoUrl == newItem.clubLogoUrl &&
                    oldItem.name == newItem.name &&
                    oldItem.goals == newItem.goals
        }
    }

    @LayoutRes
    override fun getItemViewType(position: Int): Int {
        // This layout id doubles as the view type, so every row uses the same layout.
        return R.layout.row_top_scorer_player_item
    }
}
