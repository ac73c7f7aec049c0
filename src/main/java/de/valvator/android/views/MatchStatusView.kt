/*
 * A text view that shows one of several live-bar states, chosen by whichever setter was called
 * last. setCountDown keeps one LiveBarCountDownTimer per kick-off time. Its ticks reach
 * onTimeChanged, which writes text only while preEventMode is true, and every state setter except
 * setPreEventMode clears that mode. The timer is cancelled on detach and rebuilt for the same end
 * time on attach.
 */
package de.valvator.android.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import de.valvator.android.R
import org.threeten.bp.Instant

/**
 * The live bar's match status: the countdown to kick-off before the match, the match minute while
 * it runs, and the break, penalty shoot-out or match-end label otherwise.
 */
class MatchStatusView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs),
    LiveBarCountDownTimer.CountDownCallback {

    private var countDown: LiveBarCountDownTimer? = null
    private var preEventMode = false

    fun setCountDown(startTime: Instant) {
        // Binding the same kick-off time again keeps the running timer instead of restarting it.
        if (countDown?.endTime == startTime) return
        countDown?.cancel()
        countDown = LiveBarCountDownTimer(startTime, this).also { it.start() }
    }

    /**
     * Does not change the text; only the next countdown tick writes text, and only when this is
     * true.
     */
    fun setPreEventMode(beforeKickOff: Boolean) {
        preEventMode = beforeKickOff
    }

    fun setBreak(isHalfTime: Boolean) {
        preEventMode = false
        setText(if (isHalfTime) R.string.match_status_half_time else R.string.match_status_break)
    }

    fun showPostEvent() {
        preEventMode = false
        setText(R.string.match_status_full_time)
    }

    fun showPenaltyShootout() {
        preEventMode = false
        setText(R.string.penaltyShootout)
    }

    fun setMatchTime(minutes: Int, overtimeMinutes: Int) {
        preEventMode = false
        // For example, 45 and 3 give "45' + 3'", while 90 and 0 give "90'".
        text = if (overtimeMinutes > 0) "$minutes' + $overtimeMinutes'" else "$minutes'"
    }

    override fun onTimeChanged(text: String) {
        if (preEventMode) this.text = text
    }

    override fun onCountdownFinished() {
        // Clearing the reference keeps onAttachedToWindow from restarting a countdown that has
        // already finished.
        countDown = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling on detach stops ticks while the view is not shown; on attach, a fresh timer
        // counts toward the same saved endTime.
        countDown?.let {
            it.cancel()
            countDown = LiveBarCountDownTimer(it.endTime, this).also { timer -> timer.start() }
        }
    }

    override fun onDetachedFromWindow() {
        countDown?.cancel()
        super.onDetachedFromWindow()
    }
}
