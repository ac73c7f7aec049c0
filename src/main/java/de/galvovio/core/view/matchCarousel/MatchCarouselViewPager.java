/*
 * A ViewPager whose swiping can be switched off. While interaction is disabled, both touch hooks
 * return false, so the pager neither intercepts nor consumes gestures and they pass to other
 * views. Interaction starts enabled.
 */
package de.galvovio.core.view.matchCarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MatchCarouselViewPager extends ViewPager {

    private boolean interactionEnabled = true;

    public MatchCarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if( interactionEnabled ) return super.onInterceptTouchEvent(event);
        else return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if( interactionEnabled ) return super.onTouchEvent(event);
        else return false;
    }

    public void setInteractionEnabled(boolean interactionEnabled) {
        this.interactionEnabled = interactionEnabled;
    }
}
