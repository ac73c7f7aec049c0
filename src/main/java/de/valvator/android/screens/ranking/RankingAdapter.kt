/*
 * Feeds ranking rows into a data-binding RecyclerView adapter. It chooses a heading or a team
 * layout for each row and hands every holder the shared click listener and the club name
 * modifiers. DiffCallback decides which rows changed when a new list arrives. Changing the
 * modifiers redraws all rows, because they are held outside the items.
 */
package de.valvator.android.screens.ranking

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.data.model.clubnamemodifiers.ClubNameModifier
import de.valvator.android.data.model.rankings.HeadingRanking
import de.valvator.android.data.model.rankings.RankingItem
import de.valvator.android.data.model.rankings.TeamTournamentRanking
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder
import de.valvator.android.recyclerview.ItemClickListener

class RankingAdapter(private val clickListener: ItemClickListener) : DataBindingAdapter<RankingItem>(DiffCallback, clickListener) {
    object DiffCallback : DiffUtil.ItemCallback<RankingItem>() {
        /**
         * Rows count as the same row only when they are equal by equals. DiffUtil asks
         * areContentsTheSame only for pairs that pass this test.
         */
        override fun areItemsTheSame(oldItem: RankingItem, newItem: RankingItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: RankingItem, newItem: RankingItem): Boolean {
            // A class mismatch returns false before the casts below run, so those casts cannot
            // fail.
            if (oldItem::class.java != newItem::class.java) {
                return false
            }

            // Any row kind other than a team or a heading always reports changed contents, so it
            // is rebound on every diff.
            return when(oldItem) {
                is TeamTournamentRanking -> areTeamRankingsEqual(oldItem, newItem as TeamTournamentRanking)
                is HeadingRanking -> oldItem.text == (newItem as HeadingRanking).text && oldItem.textResId == newItem.textResId
                else -> false
            }
        }

        private fun areTeamRankingsEqual(oldItem: TeamTournamentRanking, newItem: TeamTournamentRanking): Boolean {
            // The highlight and detail-visibility flags are compared too, so toggling a team's
            // details counts as a content change and rebinds that row.
            return oldItem.trend == newItem.trend &&
                    oldItem.teamName == newItem.teamName &&
                    oldItem.goalDifference == newItem.goalDifference &&
                    oldItem.isHighlighted == newItem.isHighlighted &&
                    oldItem.goalsConceded == newItem.goalsConceded &&
                    oldItem.position == newItem.position &&
                    oldItem.points == newItem.points &&
                    oldItem.isDetailsVisible == newItem.isDetailsVisible &&
                    oldItem.groupId == newItem.groupId
        }
    }

    private var clubNameModifiers: List<ClubNameModifier> = emptyList()

    fun setClubNameModifiers(clubNameModifiers: List<ClubNameModifier>) {
        this.clubNameModifiers = clubNameModifiers
        // DiffUtil cannot see a change in the modifiers because they are not item data. A full
        // rebind is the only way to apply them.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The layout resource id doubles as the view type. For example, a HeadingRanking at
        // position 0 yields R.layout.list_item_ranking_heading.
        return if (getItem(position) is HeadingRanking) R.layout.list_item_ranking_heading else R.layout.list_item_ranking
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<RankingItem>, position: Int) {
        val item = getItem(position)!!

        holder.bindItemWithClickListenerAndClubNames(item, clickListener, clubNameModifiers)
    }
}
