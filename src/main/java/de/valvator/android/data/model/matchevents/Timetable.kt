/*
 * Records a timetable event as a MatchEvent, titled by eventTitle and flagged by isEventStart.
 */
package de.valvator.android.data.model.matchevents

import org.threeten.bp.Instant

/**
 * minutesElapsed is private, so outside code cannot read it.
 */
class Timetable(
    override val id: String,
    override val publishedAt: Instant,
    private val minutesElapsed: Int,
    val eventTitle: String,
    val isEventStart: Boolean
) : MatchEvent
