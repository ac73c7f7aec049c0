/*
 * Shows a goal scorer's name, or the own-goal format string with the name as its argument when the
 * goal was an own goal.
 */
package de.valvator.android.bindingadapter

import android.widget.TextView
import androidx.databinding.BindingAdapter
import de.valvator.android.R

@Suppress("unused")
@BindingAdapter("goalScorer", "isOwnGoal")
fun bindGoalText(textView: TextView, playerName: String, isOwnGoal: Boolean) {
    textView.text = if (isOwnGoal) {
        textView.context.getString(R.string.goal_desc_owngoal, playerName)
    } else {
        playerName
    }
}
