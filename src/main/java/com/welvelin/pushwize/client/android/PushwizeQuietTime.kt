/*
 * Holds a daily quiet window as two clock times and tells whether the current local time falls
 * inside it, inclusive at both ends.
 */
package com.welvelin.pushwize.client.android

import java.util.Calendar

data class PushwizeQuietTime(
    val start: PushwizeClockTime,
    val end: PushwizeClockTime
) {
    val isQuietNow: Boolean
        get() {
            val now = PushwizeClockTime(Calendar.getInstance())

            val minutesCurrent = now.totalMinutes
            val minutesStart = start.totalMinutes
            val minutesEnd = end.totalMinutes

            // A start later than the end wraps past midnight; for example, 22:00–07:00 is quiet at
            // 23:30 and at 06:00.
            return if (minutesStart <= minutesEnd) {
                minutesStart <= minutesCurrent && minutesCurrent <= minutesEnd
            } else {
                minutesStart <= minutesCurrent || minutesCurrent <= minutesEnd
            }
        }
}
