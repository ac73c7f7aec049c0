/*
 * Binds match events to a RecyclerView, picking a layout per event subtype and telling each holder
 * which side to draw the event on. The side comes from the homeMatch flag fixed at construction
 * and the event's own flag. List changes are diffed by MatchEventsDiffCallback.
 */
package de.valvator.android.screens.matchevents

import de.valvator.android.R
import de.valvator.android.data.model.matchevents.Card
import de.valvator.android.data.model.matchevents.Goal
import de.valvator.android.data.model.matchevents.MatchEvent
import de.valvator.android.data.model.matchevents.Substitution
import de.valvator.android.data.model.matchevents.Timetable
import de.valvator.android.recyclerview.DataBindingAdapter
import de.valvator.android.recyclerview.DataBindingViewHolder

internal class MatchEventsAdapter(
  private val homeMatch: Boolean
) : DataBindingAdapter<MatchEvent>(MatchEventsDiffCallback) {

  override fun onBindViewHolder(holder: DataBindingViewHolder<MatchEvent>, position: Int) {
    super.onBindViewHolder(holder, position)

    val item = getItem(position)
    // Any subtype other than Goal, Substitution or Card counts as false here.
    val isForBvb = when (item) {
      is Goal -> item.isGoalForBvb
      is Substitution -> item.isSubstitutionForBvb
      is Card -> item.isCardForBvb
      else -> false
    }

    // Left side when homeMatch and the event flag agree. For example, an away match (homeMatch
    // false) with a Goal whose isGoalForBvb is false goes left, while the same goal in a home
    // match goes right.
    val shouldDisplayOnLeftSide = (homeMatch && isForBvb) || (!isForBvb && !homeMatch)
    holder.bindItemHomeClub(item, shouldDisplayOnLeftSide)
  }

  override fun getItemViewType(position: Int): Int {
    // The layout resource id serves as the view type. Unlisted subtypes fall back to item_default.
    return when (getItem(position)) {
      is Card -> R.layout.item_card
      is Goal -> R.layout.item_goal
      is Substitution -> R.layout.item_substitution
      is Timetable -> R.layout.item_timetable
      else -> R.layout.item_default
    }
  }
}
