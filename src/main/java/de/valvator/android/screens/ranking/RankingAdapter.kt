package de.valvator.android.screens.ranking

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.data.model.rankings.HeadingRanking
import de.valvator.android.data.model.rankings.RankingItem
import de.valvator.android.data.model.rankings.TeamTournamentRanking
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder
import de.valvator.android.recyclerview.ItemClickListener

class RankingAdapter(private val clickListener: ItemClickListener) : DataBindingAdapter<RankingItem>(DiffCallback, clickListener) {
    object DiffCallback : DiffUtil.ItemCallback<RankingItem>() {
        /**
         * Items count as the same only when they are equal. If equality changes, DiffUtil treats
         * the change as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: RankingItem, newItem: RankingItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: RankingItem, newItem: RankingItem): Boolean {
            // Items of different classes never match, so the casts below cannot fail.
            if (oldItem::class.java != newItem::class.java) {
                return false
            }

            // Any type other than these two always counts as changed and is rebound.
            return when(oldItem) {
                is TeamTournamentRanking -> areTeamRankingsEqual(oldItem, newItem as TeamTournamentRanking)
                is HeadingRanking -> oldItem.a() == (newItem as HeadingRanking).a() && oldItem.b() == newItem.b()
                else -> false
            }
        }

        private fun areTeamRankingsEqual(oldItem: TeamTournamentRanking, newItem: TeamTournamentRanking): Boolean {
            return oldItem.c() == newItem.c() &&
                    oldItem.b() == newItem.b() &&
                    oldItem.m() == newItem.m() &&
                    oldItem.n() == newItem.n() &&
                    oldItem.l() == newItem.l() &&
                    oldItem.e() == newItem.e() &&
                    oldItem.f() == newItem.f() &&
                    oldItem.o() == newItem.o() &&
                    oldItem.p() == newItem.p()
        }
    }

    private var clubNameModifiers: List<String> = emptyList()

    /**
     * Every row is rebound because the club names shown in any row may change.
     */
    fun setClubNameModifiers(clubNameModifiers: List<String>) {
        this.clubNameModifiers = clubNameModifiers
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, so headings and team rows get separate holders.
        return if (getItem(position) is HeadingRanking) R.layout.list_item_ranking_heading else R.layout.list_item_ranking
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<RankingItem>, position: Int) {
        val item = getItem(position)!!

        holder.bindItemWithClickListenerAndClubNames(item, clickListener, clubNameModifiers)
    }
}
