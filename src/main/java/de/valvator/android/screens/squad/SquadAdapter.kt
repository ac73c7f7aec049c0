/*
 * Shows squad players as list rows that all use the same player row layout, passing its diff
 * callback and the given click listener up to DataBindingAdapter. The callback decides which rows
 * stay in place and which are rebound when a new list is submitted.
 */
package de.valvator.android.screens.squad

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.data.model.lineup.SquadPlayer
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.ItemClickListener

@StabilityInferred(parameters = 0)
class SquadAdapter(clickListener: ItemClickListener) :
    DataBindingAdapter<SquadPlayer>(
        DiffCallback,
        clickListener
    ) {

    /**
     * Every position returns the same layout id as its view type, so there is only one kind of
     * row.
     */
    override fun getItemViewType(position: Int) = R.layout.item_squad_player

    /**
     * A player whose name and number match but whose stats differ counts as the same item with
     * changed contents, so its row is rebound in place.
     */
    @StabilityInferred(parameters = 0)
    object DiffCallback : DiffUtil.ItemCallback<SquadPlayer>() {

        /**
         * Players are identified by [name] and [uniformNumber].
         */
        override fun areItemsTheSame(oldItem: SquadPlayer, newItem: SquadPlayer): Boolean =
            oldItem.name == newItem.name && oldItem.uniformNumber == newItem.uniformNumber

        /**
         * Only these five fields are compared, so a change in any other SquadPlayer field does not
         * rebind the row.
         */
        override fun areContentsTheSame(oldItem: SquadPlayer, newItem: SquadPlayer): Boolean {
            return oldItem.name == newItem.name &&
                    oldItem.uniformNumber == newItem.uniformNumber &&
                    oldItem.matchesPlayed == newItem.matchesPlayed &&
                    oldItem.assists == newItem.assists &&
                    oldItem.goals == newItem.goals
        }
    }
}
