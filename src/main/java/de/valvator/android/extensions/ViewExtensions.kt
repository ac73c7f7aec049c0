/*
 * Fades a view in or out through its ViewPropertyAnimator, using the animator's default duration
 * when none is given.
 */
package de.valvator.android.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

fun View.fadeIn(duration: Long? = null) {
    val animator = animate()
            .alpha(1f)

    if (duration != null) {
        animator.duration = duration
    }

    animator.setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            // The view is made visible at the start, so a GONE view can be seen while alpha rises
            // from its current value.
            this@fadeIn.visibility = View.VISIBLE
        }
    }).start()
}

fun View.fadeOut(duration: Long? = null) {

    val animator = animate()
            .alpha(0f)

    if (duration != null) {
        animator.duration = duration
    }

    animator.setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The view is hidden only at the end, so it keeps its layout space until fully
            // transparent. setListener replaces any listener left by an earlier fade.
            this@fadeOut.visibility = View.GONE
        }
    }).start()
}
