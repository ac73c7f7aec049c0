/*
 * Tells DiffUtil when two match events are the same entry and when a row needs rebinding. Identity
 * rests on id alone. Content equality first compares the fields specific to the old item's
 * subtype, then the shared id and publishedAt.
 */
package de.valvator.android.screens.matchevents

import androidx.recyclerview.widget.DiffUtil
import de.valvator.android.data.model.matchevents.Card
import de.valvator.android.data.model.matchevents.Goal
import de.valvator.android.data.model.matchevents.MatchEvent
import de.valvator.android.data.model.matchevents.Substitution
import de.valvator.android.data.model.matchevents.Timetable

internal object MatchEventsDiffCallback : DiffUtil.ItemCallback<MatchEvent>() {

  override fun areItemsTheSame(oldItem: MatchEvent, newItem: MatchEvent): Boolean {
    return oldItem.id == newItem.id
  }

  override fun areContentsTheSame(oldItem: MatchEvent, newItem: MatchEvent): Boolean {
    // The new item is cast to the old item's subtype. A subtype not listed here is never reported
    // as unchanged, so it is always rebound.
    return when (oldItem) {
      is Card -> areCardsTheSame(oldItem, newItem as Card)
      is Goal -> areGoalsTheSame(oldItem, newItem as Goal)
      is Substitution -> areSubstitutionsTheSame(oldItem, newItem as Substitution)
      is Timetable -> areTimetablesTheSame(oldItem, newItem as Timetable)

      else -> false
    } && areEventsTheSame(oldItem, newItem)
  }

  private fun areCardsTheSame(oldItem: Card, newItem: Card): Boolean {
    return oldItem.cardType == newItem.cardType &&
      oldItem.isCardForBvb == newItem.isCardForBvb &&
      oldItem.playerName == newItem.playerName
  }

  /**
   * Only the flag and player name are compared, so Goal fields not checked here never cause a
   * rebind.
   */
  private fun areGoalsTheSame(oldItem: Goal, newItem: Goal): Boolean {
    return oldItem.isGoalForBvb == newItem.isGoalForBvb &&
      oldItem.playerName == newItem.playerName
  }

  private fun areSubstitutionsTheSame(oldItem: Substitution, newItem: Substitution): Boolean {
    return oldItem.isSubstitutionForBvb == newItem.isSubstitutionForBvb &&
      oldItem.replacingPlayerName == newItem.replacingPlayerName &&
      oldItem.originalPlayerName == newItem.originalPlayerName
  }

  private fun areTimetablesTheSame(oldItem: Timetable, newItem: Timetable): Boolean {
    return (oldItem.isEventStart == newItem.isEventStart) &&
      (oldItem.eventTitle == newItem.eventTitle)
  }

  /**
   * publishedAt is included, so an event whose id and subtype fields are unchanged but whose
   * publishedAt differs still counts as changed.
   */
  private fun areEventsTheSame(oldItem: MatchEvent, newItem: MatchEvent): Boolean {
    return (oldItem.id == newItem.id) &&
      (oldItem.publishedAt == newItem.publishedAt)
  }
}
