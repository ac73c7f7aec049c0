/*
 * Shows a RecyclerView list of schedule items, with one match marked as selected and live score
 * facts laid over one match. The list itself arrives through the base adapter and is diffed by
 * DiffCallback. Selection and live facts are held here and reach the screen by notifying only the
 * rows they affect. Selection sets both the bound flag and the view type, so the selected row uses
 * its own layout.
 */
package de.valvator.android.screens.schedule

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.R
import de.valvator.android.common.viewmodels.BwinViewModel
import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.model.ScheduleItem
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder
import de.valvator.android.recyclerview.ItemClickListener

class ScheduleAdapter(private val clickListener: ItemClickListener) :
    DataBindingAdapter<ScheduleItem>(DiffCallback, clickListener) {

    /**
     * Match id of the highlighted row; with the default 0, no row is selected unless an item has
     * that id.
     */
    private var selectedMatchId: Int = 0
    private var bwinViewModel: BwinViewModel? = null
    /**
     * Only one match's facts are held at a time; a row these facts no longer refer to shows its
     * own scores again on its next bind.
     */
    private var matchFacts: MatchFacts? = null

    override fun onBindViewHolder(holder: DataBindingViewHolder<ScheduleItem>, position: Int) {
        val selected = getItem(position)
        // Copied into a local so the null check smart-casts the mutable property. Example: facts
        // for match 42 with 2:1 and finished make item 42 bind with those scores and isPastMatch
        // true; other items bind unchanged.
        val matchFacts = matchFacts
        holder.bindNextMatchItem(
            // Live match facts override the cached score of the matching item
            if (matchFacts != null && matchFacts.matchId == selected.matchId) {
                selected.copy(
                    homeScore = matchFacts.homeScore,
                    awayScore = matchFacts.awayScore,
                    isPastMatch = matchFacts.isFinished
                )
            } else {
                selected
            },
            clickListener,
            selected.matchId == selectedMatchId,
            bwinViewModel
        )
    }

    /**
     * Uses the layout resource id as the view type, so a row rebound after its selection flips
     * gets a holder of the other layout.
     */
    override fun getItemViewType(position: Int): Int {
        val selectedResult = getItem(position)
        return if (selectedResult.matchId == selectedMatchId) {
            R.layout.item_next_match_selected
        } else {
            R.layout.item_next_match
        }
    }

    fun getSelectedPosition(): Int {
        val selectedPosition =
            currentList.indexOfFirst { it.matchId == selectedMatchId }
        // Falls back to 0 when no item has the selected id, for example on an empty list.
        return if (selectedPosition > -1) {
            selectedPosition
        } else {
            0
        }
    }

    fun setSelectedMatchId(matchId: Int) {
        if (selectedMatchId != matchId) {
            // Looked up before selectedMatchId is reassigned, because afterwards the search would
            // find the new row instead.
            val previousPosition = currentList.indexOfFirst { it.matchId == selectedMatchId }
            selectedMatchId = matchId
            if (previousPosition > -1) {
                notifyItemChanged(previousPosition)
            }
            // Both the old and the new row are rebound so each picks up its new view type and
            // selected flag.
            notifyItemChanged(currentList.indexOfFirst { it.matchId == selectedMatchId })
        }
    }

    fun setBwinViewModel(viewModel: BwinViewModel) {
        this.bwinViewModel = viewModel
    }

    fun setMatchFacts(facts: MatchFacts) {
        // Equal facts are ignored, so a repeated identical update does not rebind. Changed facts
        // bypass the list diff and notify only the row with that match id.
        if (matchFacts != facts) {
            // update cache & view
            matchFacts = facts
            notifyItemChanged(currentList.indexOfFirst { it.matchId == facts.matchId })
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<ScheduleItem>() {
        /**
         * Identity is the match id, so an item whose fields differ counts as the same item with
         * changed contents.
         */
        override fun areItemsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem): Boolean {
            return oldItem.matchId == newItem.matchId
        }

        /**
         * Compares the listed fields one by one; a change only in some other field of ScheduleItem
         * does not rebind the row.
         */
        override fun areContentsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem): Boolean {
            return oldItem.matchId == newItem.matchId
                    && oldItem.matchStartDateTime == newItem.matchStartDateTime
                    && oldItem.seasonId == newItem.seasonId
                    && oldItem.tournamentName == newItem.tournamentName
                    && oldItem.tournamentId == newItem.tournamentId
                    && oldItem.roundName == newItem.roundName
                    && oldItem.matchName == newItem.matchName
                    && oldItem.divisionName == newItem.divisionName
                    && oldItem.clubLogoHomeUrl == newItem.clubLogoHomeUrl
                    && oldItem.clubLogoAwayUrl == newItem.clubLogoAwayUrl
                    && oldItem.homeScore == newItem.homeScore
                    && oldItem.awayScore == newItem.awayScore
                    && oldItem.homeTeamName == newItem.homeTeamName
                    && oldItem.awayTeamName == newItem.awayTeamName
                    && oldItem.eventStatus == newItem.eventStatus
                    && oldItem.isLive == newItem.isLive
                    && oldItem.isPastMatch == newItem.isPastMatch
                    && oldItem.isScheduled == newItem.isScheduled
        }
    }
}
