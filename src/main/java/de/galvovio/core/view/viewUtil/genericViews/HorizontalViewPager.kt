/*
 * A ViewPager that claims a gesture from its children once the gesture moves more horizontally
 * than vertically, judged by a GestureDetector fed from onInterceptTouchEvent.
 */
package de.galvovio.core.view.viewUtil.genericViews

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs

class HorizontalViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private val xScrollDetector = GestureDetector(context, XScrollDetector())

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // super still runs on this branch so the ViewPager sees every event it would normally
        // track.
        return if (xScrollDetector.onTouchEvent(ev)) {
            super.onInterceptTouchEvent(ev)
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    inner class XScrollDetector : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent, e2: MotionEvent,
            distanceX: Float, distanceY: Float
        ): Boolean {
            // True for a mostly horizontal step, such as distanceX 12 and distanceY 5; ties and
            // vertical steps return false.
            return abs(distanceX) > abs(distanceY)
        }
    }
}
