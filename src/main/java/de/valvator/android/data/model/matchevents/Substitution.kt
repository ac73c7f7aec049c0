/*
 * Records a substitution as a MatchEvent: the player leaving, the player replacing, and the side
 * flag.
 */
package de.valvator.android.data.model.matchevents

import org.threeten.bp.Instant

/**
 * A plain class, so instances compare by reference.
 */
class Substitution(
    override val id: String,
    override val publishedAt: Instant,
    val minutesElapsed: Int,
    val originalPlayerName: String,
    val replacingPlayerName: String,
    val isSubstitutionForBvb: Boolean
) : MatchEvent
