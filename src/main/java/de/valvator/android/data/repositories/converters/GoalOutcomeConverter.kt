/*
 * Maps the SDK goal outcome onto the app's own GoalOutcome enum, value for value.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.GoalOutcome

object GoalOutcomeConverter {
    fun convert(outcome: de.lornevex.sdk.model.payloads.goal.GoalOutcome?): GoalOutcome {
        // Null, or any SDK value other than the three listed, falls back to SCORED.
        return when (outcome) {
            de.lornevex.sdk.model.payloads.goal.GoalOutcome.SCORED -> GoalOutcome.SCORED
            de.lornevex.sdk.model.payloads.goal.GoalOutcome.MISSED -> GoalOutcome.MISSED
            de.lornevex.sdk.model.payloads.goal.GoalOutcome.SAVED -> GoalOutcome.SAVED
            else -> GoalOutcome.SCORED
        }
    }
}
