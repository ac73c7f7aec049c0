/*
 * ViewPager for news images that sets its own height from its width and stops a touch-interception
 * error from breaking gesture handling.
 */
package de.galvovio.core.view.home.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import de.galvovio.core.util.L;

/**
 * ViewPager to display a collection of news images.
 * Automatically adjusts it's view height to match the content aspect ratio of 16:9.
 */
public class NewsImagesViewPager extends ViewPager {

	public NewsImagesViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// An IllegalArgumentException from the base interception is logged and treated as not
		// intercepted, so the event goes on to the child views.
		try {
			return super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			L.warn(this, "Caught IllegalArgumentException msg: " + e.getLocalizedMessage());
			e.printStackTrace();

			return false;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is forced to exactly width × 0.5625, the 16:9 ratio; a 1080 px width gives
		// 607 px, because the int cast truncates 607.5.
		final int restrictedWidthSpec = View.MeasureSpec.makeMeasureSpec(
				(int) ((float) View.MeasureSpec.getSize(widthMeasureSpec) * 0.5625f),
				View.MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, restrictedWidthSpec);
	}
}
