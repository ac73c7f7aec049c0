/*
 * Both counts default to zero and are private, yet they still take part in equals and toString.
 */
package de.valvator.android.data.model

data class MatchDayItemMinutes(private val minutesElapsed: Int = 0,
                               private val injuryTimeElapsed: Int = 0)
