/*
 * A 24-hour clock time whose constructor rejects hours outside 0–23 and minutes outside 0–59. It
 * can also be built from a total minute count or from a Calendar.
 */
package com.welvelin.pushwize.client.android

import java.util.Calendar
import java.util.Locale

/**
 * Represents a time specified in hours and minutes in 24 hour format.
 *
 */
data class PushwizeClockTime(val hours: Int, val minutes: Int) {
    init {
        if (hours < 0 || hours >= 24 || minutes < 0 || minutes >= 60) {
            throw IllegalArgumentException("The hours must be between 0 and 23, " +
                    "and the minutes must be between 0 and 59")
        }
    }

    /**
     * For example, 135 gives 02:15, and 1440 gives hours 24, which throws.
     */
    constructor(totalMinutes: Int) : this(totalMinutes / 60, totalMinutes % 60)

    constructor(calendar: Calendar) : this(calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE))

    val totalMinutes: Int
        get() = hours * 60 + minutes

    override fun hashCode(): Int {
        return totalMinutes
    }

    override fun toString(): String {
        // For example, 9 hours and 5 minutes prints as 09:05.
        return String.format(Locale.ROOT, "%02d:%02d", hours, minutes)
    }
}
