/*
 * Lists substitutions, inflating every row from the one substitution layout, whose id is also the
 * view type. A private DiffUtil callback matches rows by id and rebinds a row when either player
 * name or the elapsed minutes change.
 */
package de.valvator.android.screens.lineup

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.data.model.lineup.Substitution
import de.valvator.android.recyclerview.DataBindingAdapter

internal class LineUpSubstitutionsAdapter : DataBindingAdapter<Substitution>(DiffCallback)
{
    override fun getItemViewType(position: Int): Int
    {
        return R.layout.view_item_lineup_substitution
    }

    /**
     * Only this adapter's constructor uses it.
     */
    private object DiffCallback : DiffUtil.ItemCallback<Substitution>()
    {
        override fun areItemsTheSame(oldItem: Substitution, newItem: Substitution): Boolean = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Substitution, newItem: Substitution): Boolean
        {
            return oldItem.id == newItem.id
                && oldItem.originalPlayerName == newItem.originalPlayerName
                && oldItem.replacingPlayerName == newItem.replacingPlayerName
                && oldItem.minutesElapsed == newItem.minutesElapsed
        }
    }
}
