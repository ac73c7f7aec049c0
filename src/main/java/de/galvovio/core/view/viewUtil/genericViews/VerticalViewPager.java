/*
 * A ViewPager that pages vertically. Touch events are transposed so the base class's horizontal
 * paging logic reads vertical drags, and a page transformer cancels the horizontal slide and moves
 * pages along Y instead.
 */
package de.galvovio.core.view.viewUtil.genericViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

public class VerticalViewPager extends androidx.viewpager.widget.ViewPager {
    float downX;
    float upX;

    /**
     * Mutates the event in place, mapping the fraction of height to width and vice versa; applying
     * it twice restores the event. On a 200x400 view, (20,300) becomes (150,40), and (150,40)
     * becomes (20,300).
     */
    private MotionEvent transposeEvent(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;

        ev.setLocation(swappedX, swappedY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The base class must see the transposed event; it is transposed back before returning
        // because the caller still owns the event.
        transposeEvent(ev);

        boolean intercept = super.onInterceptTouchEvent(ev);

        //Swipe left/right
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            // Read after transposing, so this is the original Y scaled to the width, which
            // onTouchEvent compares with upX.
            downX = ev.getX();
        }

        //Restore event
        transposeEvent(ev);

        return intercept;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(getAdapter() == null)
            return false;
        if((getCurrentItem() >= 0 || getCurrentItem() < getAdapter().getCount())) {
            transposeEvent(ev);

            if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                upX = ev.getX();
                // A gap of more than 50 transposed pixels between down and up moves one page,
                // staying within the adapter's range.
                if (downX < upX && upX - downX > 50) {
                    if (getCurrentItem() > 0) {
                        setCurrentItem(getCurrentItem() - 1, true);
                        return true;
                    }
                } else if (downX > upX && downX - upX > 50) {
                    if (getCurrentItem() < getAdapter().getCount() - 1) {
                        upX = 0;
                        setCurrentItem(getCurrentItem() + 1, true);
                        return true;
                    }
                }
            }
        } else {
            upX = 0;
        }

        transposeEvent(ev);
        transposeEvent(ev);
        return super.onTouchEvent(ev);
    }

    protected VerticalViewPager() {
        super(null, null);
    }

    public VerticalViewPager(Context context) {
        super(context);
        setPageTransformer(true, new VerticalPageTransformer());
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
    }

    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NotNull View view, float position) {
            if (position < -1 || !(position <= 1)) {
                view.setAlpha(0);

            } else {
                view.setAlpha(1);

                // Cancels the pager's own horizontal offset so the page stays in place on X.
                view.setTranslationX(view.getWidth() * -position);

                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            }
        }
    }
}
