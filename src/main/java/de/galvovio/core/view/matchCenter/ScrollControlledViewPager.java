/*
 * A ViewPager that ignores all touch input until setCanScroll(true) is called, because
 * scrollEnabled starts false. While disabled, the && short-circuit means the superclass never sees
 * the events.
 */
package de.galvovio.core.view.matchCenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollControlledViewPager extends ViewPager {

    private boolean scrollEnabled;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onTouchEvent(event);
    }

    public void setCanScroll(boolean canScroll) {
        scrollEnabled = canScroll;
    }

    protected ScrollControlledViewPager() {
        super(null, null);
    }

    public ScrollControlledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
