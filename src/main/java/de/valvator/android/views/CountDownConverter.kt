/*
 * Formats remaining milliseconds as a colon-separated clock string. Each unit's value is the total
 * seconds divided by the unit length, then taken modulo the unit's range. Hours are dropped when
 * zero, while minutes and seconds always appear with two digits. For example, 3,725,000 ms gives
 * "01:02:05" and 65,000 ms gives "01:05".
 */
package de.valvator.android.views

import java.text.DecimalFormat
import org.threeten.bp.Duration
import org.threeten.bp.temporal.ChronoUnit

object CountDownConverter {

    private val units = listOf(ChronoUnit.HOURS, ChronoUnit.MINUTES, ChronoUnit.SECONDS)
    private val twoDigitFormat = DecimalFormat("00")

    fun formatDuration(millisUntilFinished: Long): String {
        val formattedTimeUnits = units.mapNotNull { unit ->
            val (modulus, divisor) = when (unit) {
                ChronoUnit.SECONDS -> Pair(60, 1)
                ChronoUnit.MINUTES -> Pair(60, 60)
                // A modulus of Int.MAX_VALUE leaves hours uncapped, so 100 hours prints as "100".
                ChronoUnit.HOURS -> Pair(Int.MAX_VALUE, 60 * 60)
                else -> throw IllegalArgumentException("This ChronoUnit cannot be handled here: $unit")
            }
            val number = Duration.ofMillis(millisUntilFinished).get(ChronoUnit.SECONDS).div(divisor)
                .rem(modulus)
            if (number <= 0L && unit !in listOf(ChronoUnit.SECONDS, ChronoUnit.MINUTES)) {
                return@mapNotNull null
            }
            twoDigitFormat.format(number)
        }
        return formattedTimeUnits.joinToString(separator = ":")
    }
}
