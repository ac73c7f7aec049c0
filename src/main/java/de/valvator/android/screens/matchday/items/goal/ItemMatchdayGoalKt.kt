/*
 * Picks which goal card to render for a goal event.
 */
package de.valvator.android.screens.matchday.items.goal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.valvator.android.data.model.matchday.stream.Goal
import de.valvator.android.data.model.matchday.stream.GoalOutcome

@Composable
fun ItemMatchdayGoal(modifier: Modifier = Modifier, goal: Goal) {
    // Only a SCORED goal, not an own goal, with isBvbTeam true gets the portrait card; every other
    // goal goes to the opponent card.
    if (goal.isBvbTeam && !goal.isOwnGoal && goal.outcome == GoalOutcome.SCORED) {
        ItemMatchdayGoalBvb(modifier = modifier, goal = goal)
    } else {
        ItemMatchdayGoalOpponent(modifier = modifier, goal = goal)
    }
}
