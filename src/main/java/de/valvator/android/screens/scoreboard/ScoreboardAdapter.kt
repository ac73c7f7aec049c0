/*
 * Lists scoreboard rows of two kinds, match rows and date header rows, choosing the layout from
 * the item's runtime type. Each row is bound with the current club-name modifiers, which are held
 * separately from the item list. Replacing the modifiers rebinds every row. The diff callback
 * matches rows by equality and then compares type-specific fields to decide whether a row needs
 * redrawing.
 */
package de.valvator.android.screens.scoreboard

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.data.model.clubnamemodifiers.ClubNameModifier
import de.valvator.android.data.model.scoreboard.ScoreboardHeader
import de.valvator.android.data.model.scoreboard.ScoreboardItem
import de.valvator.android.data.model.scoreboard.ScoreboardMatch
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder

class ScoreboardAdapter : DataBindingAdapter<ScoreboardItem>(DiffCallback) {
    /**
     * Applied to every row at bind time; empty until setModifiers is called.
     */
    private var modifiers: List<ClubNameModifier> = emptyList()

    /**
     * Anything that is not a ScoreboardMatch, headers included, gets the date layout.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is ScoreboardMatch -> R.layout.scoreboard_item
            else -> R.layout.scoreboard_date_item
        }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ScoreboardItem>, position: Int) {
        val item = getItem(position)
        holder.bindItemWithClubNames(item, modifiers)
    }

    fun setModifiers(clubNameModifiers: List<ClubNameModifier>) {
        modifiers = clubNameModifiers
        // The modifiers live outside the item list, so DiffUtil cannot see the change; a full
        // rebind is needed for rows to pick up new club names.
        notifyDataSetChanged()
    }

    object DiffCallback : DiffUtil.ItemCallback<ScoreboardItem>() {
        override fun areItemsTheSame(oldItem: ScoreboardItem, newItem: ScoreboardItem): Boolean {
            // Relies on ScoreboardItem equality, so two items are the same row only when equals
            // says so.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ScoreboardItem, newItem: ScoreboardItem): Boolean {
            // Checking the class first makes the casts below safe; mixed types are always treated
            // as changed.
            if (oldItem::class == newItem::class) {
                return when (oldItem) {
                    is ScoreboardHeader -> areHeadersEqual(oldItem, newItem as ScoreboardHeader)
                    is ScoreboardMatch -> areMatchesEqual(oldItem, newItem as ScoreboardMatch)
                    else -> false
                }
            }

            return false
        }

        private fun areHeadersEqual(oldItem: ScoreboardHeader, newItem: ScoreboardHeader): Boolean {
            return oldItem.title == newItem.title
        }

        private fun areMatchesEqual(oldItem: ScoreboardMatch, newItem: ScoreboardMatch): Boolean {
            // Only these displayed fields count, so a difference in any other field does not
            // trigger a rebind.
            return oldItem.kickoff == newItem.kickoff &&
                    oldItem.homeTeamName == newItem.homeTeamName &&
                    oldItem.awayTeamName == newItem.awayTeamName &&
                    oldItem.isPastMatch == newItem.isPastMatch &&
                    oldItem.scoreText == newItem.scoreText &&
                    oldItem.homeTeamLogoUrl == newItem.homeTeamLogoUrl &&
                    oldItem.awayTeamLogoUrl == newItem.awayTeamLogoUrl &&
                    oldItem.isLive == newItem.isLive
        }
    }
}
