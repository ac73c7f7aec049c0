/*
 * Lets a WebView take part in nested scrolling with a scrolling parent. onTouchEvent offers each
 * vertical move to the parent as a pre-scroll, passes the rest to WebView, then reports the
 * leftover distance back; the NestedScrollingChild methods all delegate to one
 * NestedScrollingChildHelper. Because the parent can move this view in the window mid-gesture, a
 * running offset shifts each event copy so WebView sees steady coordinates.
 */
package de.galvovio.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedWebView extends WebView implements NestedScrollingChild {

	/**
	 * Output buffers reused on every move; each dispatch has the helper write the parent's
	 * consumed distance and this view's window shift into them.
	 */
	private final int[] scrollOffset = new int[2];
	private final int[] consumed = new int[2];

	private NestedScrollingChildHelper mChildHelper;
	/**
	 * mLastY is the last y of the gesture, corrected for parent shifts; mNestedOffsetY is the
	 * total window shift since ACTION_DOWN.
	 */
	private int mLastY, mNestedOffsetY;

	public NestedWebView(final Context context, final AttributeSet attrs) {
		this(context, attrs, android.R.attr.webViewStyle);
	}

	public NestedWebView(final Context context, final AttributeSet attrs,
	                     final int defStyle) {
		super(context, attrs, defStyle);

		// Must exist before setNestedScrollingEnabled below, which this class routes through the
		// helper.
		mChildHelper = new NestedScrollingChildHelper(this);

		setNestedScrollingEnabled(true);
	}

	/**
	 * Here consumed is the boolean parameter, not the int[] field.
	 */
	public boolean dispatchNestedFling(float velocityX, float velocityY,
	                                   boolean consumed) {
		return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
	                                       int[] offsetInWindow) {
		return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
	                                    int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
			dyUnconsumed, offsetInWindow);
	}

	public boolean hasNestedScrollingParent() {
		return mChildHelper.hasNestedScrollingParent();
	}

	public boolean isNestedScrollingEnabled() {
		return mChildHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
		boolean eventHandled = false;

		// Works on a copy so the offsets applied below leave the caller's event unchanged.
		final MotionEvent event = MotionEvent.obtain(ev);
		final int action = event.getActionMasked();

		// Each new gesture starts with no accumulated shift.
		if (action == MotionEvent.ACTION_DOWN) {
			mNestedOffsetY = 0;
		}

		// Read before the offset is applied, so deltas are measured in the view's own frame.
		final int eventY = (int) event.getY();
		event.offsetLocation(0, mNestedOffsetY);

		switch (action) {
			case MotionEvent.ACTION_MOVE:
				// Positive when the finger moves up. Example: mLastY 500 and eventY 480 give 20;
				// if the parent consumes 15 and reports the view moved by -15, deltaY drops to 5,
				// mLastY becomes 495 and mNestedOffsetY becomes -15.
				int deltaY = mLastY - eventY;
				// NestedPreScroll
				if (dispatchNestedPreScroll(0, deltaY, consumed, scrollOffset)) {
					deltaY -= consumed[1];
					mLastY = eventY - scrollOffset[1];
					event.offsetLocation(0, -scrollOffset[1]);
					mNestedOffsetY += scrollOffset[1];
				}

				// WebView scrolls by its own touch handling, on the shifted copy.
				eventHandled = super.onTouchEvent(event);

				// NestedScroll
				if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
					// The parent moved this view again while taking the leftover distance, so the
					// event copy, total offset and last y all take the same shift.
					event.offsetLocation(0, scrollOffset[1]);
					mNestedOffsetY += scrollOffset[1];
					mLastY -= scrollOffset[1];
				}
				break;

			case MotionEvent.ACTION_DOWN:
				eventHandled = super.onTouchEvent(event);
				// Anchors the first move's delta to the touch-down position.
				mLastY = eventY;
				// start NestedScroll
				startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Both release and cancel end the nested scroll, so the parent is not left in a
				// scroll it started.
				eventHandled = super.onTouchEvent(event);
				// end NestedScroll
				stopNestedScroll();
				break;
		}

		// Actions not listed, such as extra pointers, skip WebView and return false.
		return eventHandled;
	}

	public void setNestedScrollingEnabled(boolean enabled) {
		mChildHelper.setNestedScrollingEnabled(enabled);
	}

	public boolean startNestedScroll(int axes) {
		return mChildHelper.startNestedScroll(axes);
	}

	public void stopNestedScroll() {
		mChildHelper.stopNestedScroll();
	}
}
