/*
 * Gives every MotionLayout.TransitionListener callback an empty body. Because the class is open, a
 * subclass overrides only the transition events it needs and inherits no-ops for the rest.
 */
package de.valvator.android.common

import androidx.constraintlayout.motion.widget.MotionLayout

open class DefaultTransitionListener : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit

    override fun onTransitionChange(
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) = Unit

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) = Unit

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) = Unit

}
