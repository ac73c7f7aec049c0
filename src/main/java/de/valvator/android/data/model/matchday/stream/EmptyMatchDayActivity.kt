package de.valvator.android.data.model.matchday.stream

import org.threeten.bp.Instant

/**
 * Stands for a timetable entry that could not be read (an unknown period); the stream shows nothing
 * for it.
 */
data class EmptyMatchDayActivity(
    override val id: String = "empty",
    override val publishedAt: Instant = Instant.now(),
    override val minutesElapsed: Int? = null,
    override val injuryTimeElapsed: Int? = null,
    override val comment: String = ""
) : MatchDayActivity
