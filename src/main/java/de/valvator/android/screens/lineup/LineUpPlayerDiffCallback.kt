/*
 * Tells DiffUtil that two line-up players are the same row when their ids match, and that a row
 * must be rebound when any compared display field differs.
 */
package de.valvator.android.screens.lineup

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.data.model.lineup.LineUpPlayer

internal object LineUpPlayerDiffCallback : DiffUtil.ItemCallback<LineUpPlayer>()
{
    override fun areItemsTheSame(oldItem: LineUpPlayer, newItem: LineUpPlayer): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: LineUpPlayer, newItem: LineUpPlayer): Boolean
    {
        // Only the fields listed here are compared; the id check repeats areItemsTheSame.
        return oldItem.id == newItem.id
            && oldItem.name == newItem.name
            && oldItem.number == newItem.number
            && oldItem.formationPosition == newItem.formationPosition
            && oldItem.substitutions == newItem.substitutions
            && oldItem.isCaptain == newItem.isCaptain
            && oldItem.avatarUrl == newItem.avatarUrl
            && oldItem.goals == newItem.goals
            && oldItem.cards == newItem.cards
    }
}
