/*
 * Calls onTick directly with remaining milliseconds instead of waiting in real time, and collects
 * every text passed to the callback.
 */
package de.valvator.android.views

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
class LiveBarCountDownTimerTest {

    @Test
    fun countdownShowsHoursOnlyWhenLeftAndNeverWrapsThem() {
        val texts = mutableListOf<String>()
        val timer = LiveBarCountDownTimer(Instant.now().plusSeconds(3600), object : LiveBarCountDownTimer.CountDownCallback {
            override fun onTimeChanged(text: String) {
                texts += text
            }

            override fun onCountdownFinished() = Unit
        })

        // 59 seconds is less than an hour, so the hour field is left out and only minutes and
        // seconds show.
        timer.onTick(59_000L)
        // 26 h 3 min 4 s is 93,784,000 ms; the output shows 26 hours, not 02, so a full day is not
        // wrapped away.
        timer.onTick(26 * 3_600_000L + 3 * 60_000L + 4_000L)

        assertEquals(listOf("00:59", "26:03:04"), texts)
    }
}
