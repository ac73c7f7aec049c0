/*
 * Shows line-up reserves with the shared player diff rules, using one item layout whose id doubles
 * as the only view type.
 */
package de.valvator.android.screens.lineup

import de.valvator.android.R
import de.valvator.android.data.model.lineup.LineUpPlayer
import de.valvator.android.recyclerview.DataBindingAdapter

internal class LineUpReservesAdapter : DataBindingAdapter<LineUpPlayer>(LineUpPlayerDiffCallback)
{
    override fun getItemViewType(position: Int): Int
    {
        return R.layout.view_item_lineup_reserve
    }
}
