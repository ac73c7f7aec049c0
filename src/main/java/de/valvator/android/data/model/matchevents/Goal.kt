/*
 * Records a goal as a MatchEvent, with flags for side and own goal.
 */
package de.valvator.android.data.model.matchevents

import org.threeten.bp.Instant

/**
 * A plain class, so instances compare by reference.
 */
class Goal(
    override val id: String,
    override val publishedAt: Instant,
    val minutesElapsed: Int,
    val playerName: String,
    val isGoalForBvb: Boolean,
    val isOwnGoal: Boolean
) : MatchEvent
