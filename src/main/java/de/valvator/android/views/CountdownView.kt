/*
 * Shows one component of the time left until an end time (seconds, minutes, hours or days),
 * refreshed each second by an android.os.CountDownTimer. Callers chain setEndTime and setTimeUnit,
 * then call start(), which throws if either is missing. The inner CountDown reads the view's
 * divisor and modulus on every tick, so a later setTimeUnit changes the display without a restart.
 * Detaching cancels the timer, and attaching restarts it from the same end time, with its length
 * recomputed from the current clock.
 */
package de.valvator.android.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.valvator.android.R
import java.text.DecimalFormat
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber

class CountdownView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var endTime: Instant? = null
    /**
     * Zero for divisor or modulus means no time unit is set yet, which start() rejects.
     */
    private var divisor = 0
    private var modulus = 0
    lateinit var textView: TextView
    private var countDown: CountDown? = null

    init {
        inflateView(context)
    }

    private fun inflateView(context: Context) {
        val view = inflate(context, R.layout.view_countdown, this)
        this.textView = view.findViewById<TextView>(R.id.bwin_countdown)
    }

    /**
     * The timer length comes from the clock at construction, so an end time already past gives a
     * length of zero or less.
     */
    inner class CountDown(val endTime: Instant) : android.os.CountDownTimer(
        endTime.toEpochMilli() - Instant.now().toEpochMilli(),
        1_000L
    ) {
        private val format = DecimalFormat("00")

        private fun formatMillis(millis: Long): String {
            // With HOURS (modulus 24, divisor 3600) and 90,061,000 ms left, 90,061 s / 3600 = 25,
            // and 25 rem 24 = 1, so the view shows "01".
            val ticks = Duration.ofMillis(millis).get(ChronoUnit.SECONDS)
                .div(divisor)
                .rem(modulus)
            return format.format(ticks)
        }

        override fun onTick(millisUntilFinished: Long) {
            val text = formatMillis(millisUntilFinished)
            this@CountdownView.textView.text = text
        }

        /**
         * The text keeps the last value shown by onTick; no final zero is written here.
         */
        override fun onFinish() {
            // nothing
        }
    }

    private fun startCountDown(endTime: Instant) {
        val countDown = CountDown(endTime)
        this.countDown = countDown
        countDown.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A running countdown is restarted from its end time after the view is attached again.
        val countDown = this.countDown
        if (countDown != null) {
            // The old timer is cancelled before it is replaced; otherwise both timers would keep
            // writing the text.
            countDown.cancel()
            startCountDown(countDown.endTime)
        }
    }

    override fun onDetachedFromWindow() {
        countDown?.cancel()
        super.onDetachedFromWindow()
    }

    fun setEndTime(endTime: Instant): CountdownView {
        this.endTime = endTime
        return this
    }

    fun setTimeUnit(timeUnit: ChronoUnit): CountdownView {
        val (modulus, divisor) = when (timeUnit) {
            ChronoUnit.SECONDS -> Pair(60, 1)
            ChronoUnit.MINUTES -> Pair(60, 60)
            ChronoUnit.HOURS -> Pair(24, 60 * 60)
            // DAYS is uncapped through Int.MAX_VALUE, so 100 days shows as "100".
            ChronoUnit.DAYS -> Pair(Int.MAX_VALUE, 60 * 60 * 24)
            else -> throw IllegalArgumentException("This ChronoUnit cannot be handled by CountdownView: $timeUnit")
        }
        this.modulus = modulus
        this.divisor = divisor
        return this
    }

    fun start() {
        val endTime = this.endTime
            ?: throw IllegalStateException("The endTime must be set. Call setEndTime() before start()")

        if (modulus == 0 || divisor == 0) {
            throw IllegalStateException("The time unit must be set. Call setTimeUnit() before start()")
        }
        val countDown = this.countDown
        // A repeated start() with the same end time keeps the current timer; only a changed end
        // time cancels it and starts a new one.
        if (countDown == null) {
            startCountDown(endTime)
        } else if (endTime != countDown.endTime) {
            Timber.d("+++ endTime changed to $endTime")
            countDown.cancel()
            startCountDown(endTime)
        }
    }
}
