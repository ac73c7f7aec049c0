package de.valvator.android.data.model

import org.threeten.bp.Instant

/**
 * A period of a match (1, 2: halves; 3, 4: extra time; 5: penalty shoot-out): its start, its minutes and its type.
 */
data class Period(
    val id: Int,
    val startTime: Instant,
    val duration: Int,
    val type: PeriodType
)
