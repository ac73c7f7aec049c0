package de.valvator.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A [MotionLayout] that leaves upward scrolls to a [RecyclerView] inside a [SwipeRefreshLayout]
 * as long as that list can still scroll up.
 */
class SwipeRefreshMotionLayout(context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs) {
    /**
     * Only a SwipeRefreshLayout whose first child is a RecyclerView gets the extra check. Every
     * other target goes straight to MotionLayout.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // With interaction disabled, nothing is consumed and MotionLayout is skipped.
        if (!this.isInteractionEnabled) {
            return
        }

        if (target is SwipeRefreshLayout) {
            val childAt = target.getChildAt(0)
            if (childAt is RecyclerView) {
                val canScrollUpwards = childAt.canScrollVertically(-1)
                // Negative dy scrolls toward the top. While the list can still move that way,
                // consumed stays untouched and the list keeps the scroll.
                if (dy < 0 && canScrollUpwards) {
                    // The list can still scroll up, so the scroll is not handed to the MotionLayout.
                    return
                }
                super.onNestedPreScroll(target, dx, dy, consumed, type)
            } else {
                super.onNestedPreScroll(target, dx, dy, consumed, type)
            }
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed, type)
        }
    }

}
