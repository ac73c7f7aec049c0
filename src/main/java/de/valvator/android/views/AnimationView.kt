/*
 * Hosts one animation child, either a MotionLayout or a Lottie view, and lets callers start it
 * once and rewind it. onFinishInflate checks the first child's type after inflation. playAnimation
 * and reset then post their work to that child, so it runs later on the child's message queue. A
 * playing flag turns repeated playAnimation calls into no-ops until reset clears it.
 */
package de.valvator.android.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import com.airbnb.lottie.LottieAnimationView

class AnimationView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var playing = false

    fun playAnimation() {
        if (playing) return
        playing = true

        getChildAt(0)
            .also { it.post {
                when (it) {
                    is MotionLayout -> it.transitionToEnd()
                    is LottieAnimationView -> it.playAnimation()
                    else -> {
                        // Theoretically impossible
                    }
                }
            }
        }
    }

    fun reset() {
        playing = false
        getChildAt(0)
            .also { it.post {
                when (it) {
                    is MotionLayout -> it.progress = 0f
                    is LottieAnimationView -> { }
                    else -> {
                        // Theoretically impossible
                    }
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        when (getChildAt(0)) {
            is MotionLayout -> { }
            is LottieAnimationView -> { }
            else -> throw IllegalUsageException()
        }
    }

    inner class IllegalUsageException : RuntimeException(
        "This view should contain either MotionLayout or LottieAnimationView as its first child"
    )
}
