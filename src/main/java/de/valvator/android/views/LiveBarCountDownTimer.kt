/*
 * Counts down to endTime once a second, reporting the remaining time as colon-separated two-digit
 * fields, and tells the callback when time runs out. The total duration is fixed at construction
 * as endTime minus now, so a timer built later starts with a shorter countdown.
 */
package de.valvator.android.views

import android.os.CountDownTimer
import java.text.DecimalFormat
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit.HOURS
import org.threeten.bp.temporal.ChronoUnit.MINUTES
import org.threeten.bp.temporal.ChronoUnit.SECONDS

class LiveBarCountDownTimer(
    val endTime: Instant,
    private val callback: CountDownCallback
) : CountDownTimer(endTime.minusMillis(Instant.now().toEpochMilli()).toEpochMilli(), 1000) {
    private val units = listOf(HOURS, MINUTES, SECONDS)
    private val formatter = DecimalFormat("00")

    override fun onFinish() {
        callback.onCountdownFinished()
        cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        val times = mutableListOf<String>()
        units.forEach {
            val (max, divisor) = when (it) {
                SECONDS -> 60 to 1
                MINUTES -> 60 to 60
                HOURS -> Int.MAX_VALUE to 3600
                else -> throw IllegalArgumentException(
                    "This ChronoUnit cannot be handled here: $it"
                )
            }

            // Whole seconds left are split per unit: 3725 s gives 01, 02 and 05, joined as
            // 01:02:05. The hours field is dropped at zero, so 125 s shows 02:05.
            val count = Duration.ofMillis(millisUntilFinished).get(SECONDS)
                .let { (it / divisor) % max }

            if (count > 0L || it == SECONDS || it == MINUTES) {
                val value = formatter.format(count)
                times.add(value)
            }
        }

        callback.onTimeChanged(times.joinToString(":"))
    }

    interface CountDownCallback {
        fun onTimeChanged(text: String)
        fun onCountdownFinished()
    }
}
