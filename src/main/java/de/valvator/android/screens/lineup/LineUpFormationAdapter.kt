package de.valvator.android.screens.lineup

import de.valvator.android.R
import de.valvator.android.data.model.lineup.LineUpPlayer
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.ItemClickListener

internal class LineUpFormationAdapter : DataBindingAdapter<LineUpPlayer>
{
    constructor() : super(LineUpPlayerDiffCallback)
    constructor(itemClickListener: ItemClickListener) : super(LineUpPlayerDiffCallback, itemClickListener)

    override fun getItemViewType(position: Int): Int
    {
        // The layout id doubles as the view type, so on-pitch and off-pitch players inflate
        // different item layouts. A starting player who took part in a substitution has left the
        // pitch.
        return if (getItem(position).substitutions == 0) R.layout.view_item_lineup_player_on else R.layout.view_item_lineup_player_off
    }
}
