/*
 * A ViewPager whose swiping can be switched off at runtime with setSwipeLocked. While locked it
 * reports no horizontal scroll, never intercepts touches and ignores its own, so child views still
 * get them; unlocked, every override defers to ViewPager.
 */
package de.galvovio.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeViewPager extends ViewPager {

    private boolean swipeLocked;

    protected NonSwipeViewPager() {
        super(null, null);
    }

    public NonSwipeViewPager(Context context) {
        super(context);
    }

    public NonSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reporting false makes views that ask about scrollability treat the pager as fixed.
        return !swipeLocked && super.canScrollHorizontally(direction);

    }

    public boolean getSwipeLocked() {
        return swipeLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onTouchEvent(event);
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }
}
