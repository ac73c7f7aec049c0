package de.valvator.android.data.model.matchday.stream

/** How a shot on goal ended. */
enum class GoalOutcome {
    SCORED,
    MISSED,
    SAVED
}
