package de.valvator.android.data.model.matchevents

import org.threeten.bp.Instant

/**
 * An event of a match's event list (card, goal, substitution or timetable entry).
 */
interface MatchEvent {
    val id: String
    val publishedAt: Instant
}
