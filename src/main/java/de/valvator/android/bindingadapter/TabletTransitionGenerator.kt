/*
 * A Ken Burns transition generator that pans between crops of the drawable, each lasting 9
 * seconds. Each crop has the viewport's aspect ratio, covers 98 percent of the largest such
 * region, and sits at a random offset. While the drawable bounds stay equal, each call to
 * generateNextTransition starts from the previous transition's end rect; currentTransition and
 * lastBounds carry that link between calls. The Random is seeded with 0, so every new instance
 * repeats the same offset sequence.
 */
package de.valvator.android.bindingadapter

import android.graphics.RectF
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import com.flaviofaria.kenburnsview.Transition
import com.flaviofaria.kenburnsview.TransitionGenerator
import java.util.Random

internal class TabletTransitionGenerator : TransitionGenerator {

    private var transitionDuration = TRANSITION_DURATION
    private var interpolator: Interpolator = AccelerateDecelerateInterpolator()
    private val random = Random(0)
    private var currentTransition: Transition? = null
    private var lastBounds: RectF? = null

    init {
        setTransitionDuration(TRANSITION_DURATION)
        setInterpolator(AccelerateDecelerateInterpolator())
    }

    private fun computeTransitionBounds(
        drawableBounds: RectF,
        viewportRect: RectF
    ): RectF {
        val startDrawableOrScreenProportion = aspectRatio(drawableBounds)
        val endDrawableOrScreenProportion = aspectRatio(viewportRect)
        // The crop fills the drawable along one axis: a 2000x1000 drawable with a 1000x1000
        // viewport is the wider one, so the crop is 1000x1000 before scaling to 980x980.
        val currentDrawable: RectF = if (startDrawableOrScreenProportion > endDrawableOrScreenProportion) {
            val width = drawableBounds.height() / viewportRect.height() * viewportRect.width()
                RectF(0f, 0f, width, drawableBounds.height())
        } else {
            val height = drawableBounds.width() / viewportRect.width() * viewportRect.height()
                RectF(0f, 0f, drawableBounds.width(), height)
        }
        val scaledWidth = 0.98f * currentDrawable.width()
        val scaledHeight = 0.98f * currentDrawable.height()
        // Leftover space is truncated to Int so it can bound nextInt; in that example it is 1020
        // horizontally and 20 vertically, giving X offsets of 0..49 and Y offsets of 0..19.
        val leftoverWidth = (drawableBounds.width() - scaledWidth).toInt()
        val leftoverHeight = (drawableBounds.height() - scaledHeight).toInt()
        // Offsets are drawn from 0..49 horizontally and 0..349 vertically, capped by the leftover
        // space, and only on axes with leftover space.
        val targetX = if (leftoverWidth > 0) random.nextInt(minOf(50, leftoverWidth)) else 0
        val targetY = if (leftoverHeight > 0) random.nextInt(minOf(350, leftoverHeight)) else 0
        return RectF(
            targetX.toFloat(),
            targetY.toFloat(),
            targetX + scaledWidth,
            targetY + scaledHeight
        )
    }

    private fun aspectRatio(rect: RectF): Float {
        return rect.width() / rect.height()
    }

    private fun setTransitionDuration(transitionDuration: Long) {
        this.transitionDuration = transitionDuration
    }

    private fun setInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    override fun generateNextTransition(drawableBounds: RectF, viewport: RectF): Transition {
        var initialBounds: RectF? = null
        var restartTransition = true

        // Continue from the previous transition unless the drawable bounds changed.
        currentTransition?.let {
            initialBounds = it.destinyRect
            // RectF compares by value, so a new but equal bounds object still continues from the
            // last end rect.
            restartTransition = drawableBounds != lastBounds
        }
        if (initialBounds == null || restartTransition) {
            initialBounds = computeTransitionBounds(drawableBounds, viewport)
        }

        val finalBounds = computeTransitionBounds(drawableBounds, viewport)

        // A start rect whose aspect ratio differs from the end rect is replaced by the end rect,
        // so that transition does not move.
        if ((initialBounds.height() != 0f || finalBounds.height() != 0f)) {
            val initialProportion = initialBounds.width() / initialBounds.height()
            val finalProportion = finalBounds.width() / finalBounds.height()

            if (initialProportion != finalProportion) {
                initialBounds = finalBounds
            }
        }

        currentTransition = Transition(
            initialBounds!!,
            finalBounds,
            transitionDuration,
            interpolator
        )
        // A copy is kept, so later changes to the caller's drawableBounds object cannot affect the
        // next comparison.
        lastBounds = RectF(drawableBounds)
        return currentTransition!!
    }

    companion object {
        private const val TRANSITION_DURATION = 9000L
    }
}
