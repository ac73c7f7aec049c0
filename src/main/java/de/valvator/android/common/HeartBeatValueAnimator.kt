package de.valvator.android.common

import android.animation.ValueAnimator
import android.view.View

/**
 * The heart beat of the splash heart, the match-day menu item and the countdown background: the view grows and
 * shrinks twice (a strong and a weak beat) in 800 ms. A beat made with once = false repeats until it is cancelled or
 * stopAnimations() stops every repeating beat.
 */
object HeartBeatValueAnimator {

    private val repeating = mutableListOf<ValueAnimator>()

    fun createHeartBeat(view: View, once: Boolean = false): ValueAnimator =
        ValueAnimator.ofFloat(1f, 1.2f, 1f, 1.1f, 1f).apply {
            duration = 800
            addUpdateListener {
                val scale = it.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            if (!once) {
                repeatCount = ValueAnimator.INFINITE
                synchronized(repeating) { repeating += this }
            }
        }

    fun stopAnimations() {
        synchronized(repeating) {
            repeating.forEach { it.cancel() }
            repeating.clear()
        }
    }
}
