package de.galvovio.core.view.viewUtil.genericViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import de.galvovio.core.R;
import de.galvovio.core.util.L;
import de.galvovio.core.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of adapter items that follows the scroll position of a ViewPager and can also
 * be panned and flung by the user. Useful for presenting a swipe-navigation menu.
 */
public class CompassNavigationView extends FrameLayout implements ViewPager.OnPageChangeListener {
	/**
	 * Shared fallback returned for views without MarginLayoutParams, so margin lookups yield 0.
	 * Callers must only read it, since every such view gets the same instance.
	 */
	private static final ViewGroup.MarginLayoutParams zeroMarginParams = new ViewGroup.MarginLayoutParams(0, 0);
	@NonNull private List<LinearLayout> pageGroups = new ArrayList<>(2);
	@NonNull private List<View> extraViews = new ArrayList<>();
	private int currentPage = -1;
	private float pageOffset = -1;
	private int selectedItem = -1;
	private int firstItemOffset = -1;
	private int itemWidth = -1;
	/**
	 * Rebuilds from scratch on any data change. Each addExtraView call also adds a page group, so
	 * afterwards there are two groups and up to two extra views.
	 */
	private DataSetObserver dataObserver = new DataSetObserver() {
		@Override public void onChanged() {
			clearItems();
			addExtraView();
			addExtraView();
		}
	};
	@NonNull private TouchState touchState = TouchState.IDLE;
	private boolean interacted = false;
	private int activePointerId = MotionEvent.INVALID_POINTER_ID;
	private PointF lastTouch = new PointF();
	private int lastX = Integer.MIN_VALUE;
	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override public void onClick(View v) {
			if (adapter == null) { return; }
			int index = (int) v.getTag();
			if (index == selectedItem) {
				adapter.onItemActivated(index);
			} else {
				adapter.onItemSelected(index);
			}
		}
	};
	/**
	 * IDLE -> TOUCHED_DOWN on touch, -> PANNING once movement passes the touch slop, -> FLINGING
	 * on a fast release, and back to IDLE when the scroller finishes or the ViewPager scrolls.
	 */
	private enum TouchState { IDLE, TOUCHED_DOWN, PANNING, FLINGING }
	private boolean circular = false;
	private int smallContentAlignment = 0;
	@NonNull private Scroller scroller;
	@Nullable private VelocityTracker velocityTracker;
	private ViewConfiguration viewConfiguration;
	@Nullable private ICompassNavigationViewAdapter adapter;

	public interface ICompassNavigationViewAdapter {
		void registerDataSetObserver(DataSetObserver observer);
		void unregisterDataSetObserver(DataSetObserver observer);
		int getItemCount();
		@NonNull View getItemView(int index, @Nullable View recycler, @NonNull ViewGroup parent);
		void onItemSelected(int index);
		@NonNull View createExtraView(ViewGroup parent);
		void onItemActivated(int index);
	}

	public CompassNavigationView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		readAttributes(context, attributeSet);
		setup(context);
	}

	private void layoutHeaderViews() {
		if (!(pageGroups.size() >= 1)) { return; }
		if (!(extraViews.size() >= 1)) { return; }
		fitViewToItem(extraViews.get(0));
	}

	/**
	 * Positions the child views we want to have displayed in this view. This method is supposed to
	 * be called on refresh or onScroll (pan or fling) to re-position all views we want to see right
	 * now.
	 */
	private void layoutCircularItems() {
		// 1: we cannot layout items when there are no item groups.
		if (pageGroups.size() < 1) { return; }

		// preparation
		int halfWidth = getWidth() / 2;
		ViewGroup leftGroup = pageGroups.get(0);
		int pageWidth = leftGroup.getWidth();
		if (pageWidth <= 0) { return; }
		// the leftGroups left and right translateXs are the floats we will use for c.r.
		float left = (getScrollX() + halfWidth) / pageWidth * pageWidth; // c.r. float
		// Java integer division truncates toward zero, so with a negative scroll the anchor is
		// moved one more page to the left.
		if (getScrollX() < 0) { left -= pageWidth; }
		leftGroup.setTranslationX(left);
		float right = left + pageWidth; // c.r. float

		// 2: Update all pageGroups in terms of their position, i.e. translation.
		// a) Update the leftGroups position.
		float prevRunner = left;
		float nextRunner = right;
		// b) and all subGroups that follow to the left resp. right of this, emm, anchor.
		for (int i = 1; i < pageGroups.size(); i++) {
			// Each further group goes left of the anchor while the viewport's left edge is still
			// uncovered; the rest are chained to the right.
			if (prevRunner > getScrollX()) {
				prevRunner -= pageWidth;
				pageGroups.get(i).setTranslationX(prevRunner);
				continue;
			}
			pageGroups.get(i).setTranslationX(nextRunner);
			nextRunner += pageWidth;
		}

		// 3: maybe that was not enough to fill the pager, so we have to add a new page group
		// together with its extra view.
		if (nextRunner < getScrollX() + getWidth()) {
			addExtraView();
		}

		// 4: update the rest of the views, i.e. the header view(s).
		// a) First group the header views after the first page to the right.
		int i = 0;
		for (; i < extraViews.size(); i++) {
			// Extra view i sits on page i from the anchor, shifted by firstItemOffset so it tracks
			// the highlighted item.
			float xPos = i * pageWidth + left + firstItemOffset;
			if (xPos <= getScrollX() + getWidth()) {
				View v = extraViews.get(i);
				v.setTranslationX(xPos);
				int height = v.getMeasuredHeight();
				v.layout(0, 0, itemWidth, height);
				continue;
			}
			break; // we are off-screen right now.
		}
		// b) Then place the remaining ones page by page to the left of the first page.
		int revI = 1;
		// Extra views that would start past the right edge are reused one page at a time to the
		// left of the anchor.
		for (;i < extraViews.size(); i++) {
			View v = extraViews.get(i);
			float xPos = left - (revI) * pageWidth + firstItemOffset;
			v.setTranslationX(xPos);
			int height = v.getMeasuredHeight();
			v.layout(0, 0, itemWidth, height);
			revI++;
		}
	}

	private void scrollWhilePanning(int x) {
		if (touchState != TouchState.PANNING) {
			L.logError("scrolling although not in panning mode! This is probably a bug! Aborted!");
			return;
		}
		// MIN_VALUE means no previous x, so the first move only records the position. Scroll runs
		// opposite to the finger: dragging right by 10 px lowers scrollX by 10.
		if (lastX != Integer.MIN_VALUE) {
			setScrollX(getScrollX() - (x - lastX));
		}
		lastX = x;
	}

	private void updateSelection() {
		if (adapter == null || adapter.getItemCount() < 1) { return; }
		// get the current center item.
		selectedItem = (currentPage + Math.round(pageOffset)) % adapter.getItemCount();
		// update selection
		for (ViewGroup group : pageGroups) {
			for (int i = 0; i < group.getChildCount(); i++) {
				group.getChildAt(i).setSelected(i == selectedItem);
			}
		}
	}

	private void fling(float velocity) {
		// Velocity is negated because scroll moves opposite to the finger. Bounds are unlimited
		// here; setScrollX clamps in non-circular mode.
		scroller.fling(getScrollX(), 0, -(int)velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
		ViewCompat.postInvalidateOnAnimation(this);
	}

	private boolean checkPanStart(int x) {
		// Measured from the ACTION_DOWN position, not from the previous move.
		if (Math.abs(x - lastTouch.x) > viewConfiguration.getScaledTouchSlop()) {
			// we are now panning.
			setTouchState(TouchState.PANNING);
			// Keeps ancestors such as a ViewPager from taking over the horizontal gesture once
			// this view pans.
			disallowParentIntercept();
			scrollWhilePanning(x);
			return true;
		}
		return false;
	}

	private void addExtraView() {
		addItemGroup();
		View view = adapter != null ? adapter.createExtraView(this) : null;
		if (view != null) {
			view.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT
			));
			// Scaling then grows from the left edge, where translationX places the view.
			view.setPivotX(0);
			// Deferred because this can run from dispatchDraw, where the hierarchy should not
			// change. Index 0 draws it beneath the page groups. It is listed in extraViews at
			// once, so positioning starts before it is attached.
			post(() -> insertViewAtStart(view));
			extraViews.add(view);
		}
	}

	private void addItemGroup() {
		if (adapter == null) { return; }
		LinearLayout group = new LinearLayout(getContext());
		group.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
		));
		group.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < adapter.getItemCount(); i++) {
			View item = adapter.getItemView(i, null, group);
			item.setOnClickListener(itemClickListener);
			// The index tag is what itemClickListener casts back to int.
			item.setTag(i);
			group.addView(item);
		}
		pageGroups.add(group);
		addView(group);
	}

	private void allowParentIntercept() {
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(false);
		}
	}

	/**
	 * Return a page that is within the valid range of pages of the adapter for the view. E.g., expects
	 * that there are 12 pages according to the adapter and you call this with 30, then it will
	 * return 6.
	 */
	private int wrapPosition(int index) {
		// Java % keeps the sign, so a negative index stays negative. With no adapter or zero items
		// the index is returned unchanged.
		return adapter != null && adapter.getItemCount() > 0 ? index % adapter.getItemCount() : index;
	}

	private void disallowParentIntercept() {
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(true);
		}
	}

	/**
	 * Computes how much the scroll offset has to be increased to center the position between the
	 * current and the next item given by the page offset, and returns the computed delta increase.
	 * In circular mode it handles overflowing pages both to the right and the left, otherwise the
	 * delta is clamped to the scrollable range.
	 */
	private int computeSnapDelta() {
		if (pageGroups.isEmpty() || adapter == null) { return 0; }

		LinearLayout group = pageGroups.get(0);
		// Only the first group's geometry is used. Snapping waits until it holds one child per
		// adapter item.
		if (group.getChildCount() != adapter.getItemCount()) { return 0; }
		if (group.getChildCount() < 1) { return 0; }
		int width = group.getWidth();
		if (width <= 0) { return 0; }
		if (currentPage < 0) { return 0; }

		View current = group.getChildAt(currentPage);
		View next = group.getChildAt((currentPage + 1) % group.getChildCount());
		// compute destination center
		float destination = current.getLeft() // current's left border
				+ current.getWidth() / 2   // half width to get to the center of the view as the present start is the left
				+ pageOffset *             // offset of the view by as much as the scroll offset (snappy)
				( (current.getWidth() + next.getWidth()) / 2   // compute space between center(current) and center(next)
				+ rightMarginOf(current) // add space between current and next if there was one
				+ leftMarginOf(next) );  // add space between current and next if there was one
		int destScroll = (int) destination;
		// Viewport centre within one group width. Java % can be negative: width 1000, scrollX
		// -300, view width 400 gives -100, corrected to 900.
		int normalizedScroll = (getScrollX() + getWidth() / 2) % width;

		if (normalizedScroll < 0) {
			normalizedScroll += width;
		}

		int deltaScroll = destScroll - normalizedScroll;

		if (circular) {
			// Take the shorter way round the loop. Example with width 1000: delta 800 becomes
			// -200, and delta -700 becomes 300.
			if (Math.abs(deltaScroll) > width / 2) { // check whether we need to move forward over the border
				if (deltaScroll > 0) { // if we are to the left of destination, move to the right over the border.
					deltaScroll = -(width - deltaScroll);
				} else { // for destination to the right we go to the left over the border.
					deltaScroll = width - Math.abs(deltaScroll);
				}
			}
		} else {
			// Keeps the resulting scrollX within 0 .. groupWidth - viewWidth.
			deltaScroll = Util.clampInt(deltaScroll, -getScrollX(), (width - getWidth()) - getScrollX());
		}

		return deltaScroll;
	}

	private static int leftMarginOf(@Nullable View v) {
		return marginParamsOf(v).leftMargin;
	}

	@NonNull private static ViewGroup.MarginLayoutParams marginParamsOf(@Nullable View current) {
		if (current == null
				|| current.getLayoutParams() == null
				|| !(current.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
			return zeroMarginParams;
		}
		return (ViewGroup.MarginLayoutParams) current.getLayoutParams();
	}

	private static int rightMarginOf(@Nullable View v) {
		return marginParamsOf(v).rightMargin;
	}

	private void clearItems() {
		for (ViewGroup group : pageGroups) {
			removeView(group);
		}
		pageGroups.clear();
		for (View v : extraViews) {
			removeView(v);
		}
		extraViews.clear();
		// currentPage and pageOffset are kept, so the position survives a rebuild.
		selectedItem = -1;
	}

	private void insertViewAtStart(View view) {
		if (extraViews.contains(view)) { addView(view, 0); }
	}

	private void setTouchState(@NonNull TouchState newState) {
		touchState = newState;
		// Once set, interacted is not reset anywhere in this class.
		if (!interacted && newState != TouchState.IDLE) {
			interacted = true;
		}
	}

	private void setup(Context context) {
		clearItems(); // to get going, set up the scene from which we start building.
		viewConfiguration = ViewConfiguration.get(context);
		scroller = new Scroller(context);
		setClickable(true);
		setFocusableInTouchMode(true);
	}

	private void setAdapterOnMainThread(@Nullable ICompassNavigationViewAdapter adapter) {
		setAdapter(adapter);
	}

	public boolean isCircular() {
		return circular;
	}

	private void fitViewToItem(View view) {
		// Only requests layout when the width actually changes, because this runs on every draw.
		if (!(view.getWidth() == itemWidth || view.getLayoutParams().width == itemWidth)) {
			view.getLayoutParams().width = itemWidth;
			view.requestLayout();
		}
		view.setTranslationX(firstItemOffset);
	}

	private void readAttributes(@NonNull Context context, @Nullable AttributeSet set) {
		// Defaults apply when an attribute is absent: circular true and alignment 0. The array is
		// recycled even if reading throws.
		TypedArray array = context.obtainStyledAttributes(set, R.styleable.o);
		try {
			circular = array.getBoolean(R.styleable.o_circular, true);
			smallContentAlignment = array.getInt(R.styleable.o_smallContentAlignment, 0);
		} catch (Exception e) {
			L.logWarning(this, "Caught exception when reading attributes: " + e);
			L.logWarning(this, "Investigate! The layout may be wrong now!");
		} finally {
			array.recycle();
		}
	}

	/**
	 * Updates the offset `firstItemOffset` and the width `itemWidth` of the extra views, interpolated
	 * between the current and the next item by the page offset.
	 */
	private void updateItemMetrics() {
		if (pageGroups.isEmpty()) { return; }
		if (extraViews.isEmpty()) { return; }
		if (adapter == null) { return; }
		ViewGroup group = pageGroups.get(0);
		if (!(group.getChildCount() >= currentPage)) { return; }
		if (group.getChildCount() < 1) { return; }
		if (currentPage < 0) { return; }

		View current = group.getChildAt(currentPage);
		View next = group.getChildAt((currentPage + 1) % group.getChildCount());
		int fixedWidth = current.getWidth();
		// Width is interpolated between the current and next item. Example: 100 and 200 at offset
		// 0.25 gives 125.
		int dynamicWidth = (int)(fixedWidth + (next.getWidth() - fixedWidth) * pageOffset);
		firstItemOffset = (int) (current.getLeft()
				+ pageOffset * (
				fixedWidth
						+ rightMarginOf(current)
						+ leftMarginOf(next)
		));
		itemWidth = dynamicWidth;
	}

	private void recycleVelocityTracker() {
		if (velocityTracker == null) { return; }
		velocityTracker.recycle();
		velocityTracker = null;
	}

	@Override
	public void computeScroll() {
		// compute most recent location.
		int curX = getScrollX();
		boolean newPosComputed = false;
		// True while the fling animates. Each step posts another frame so computeScroll keeps
		// being called.
		if (scroller.computeScrollOffset()) {
			curX = scroller.getCurrX();
			newPosComputed = true;
		} else if (scroller.isFinished() && touchState == TouchState.FLINGING) {
			setTouchState(TouchState.IDLE);
		}
		// update position if needed and issue new scrolls that lead to an update of most recent
		// location -> thus needing callback to computeScroll.
		if (curX != getScrollX()) {
			setScrollX(curX);
		}
		if (newPosComputed) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// ViewPager movement takes precedence over touch: it ends any pan or fling and drops the
		// velocity data.
		if (touchState != TouchState.IDLE) {
			setTouchState(TouchState.IDLE);
		}
		recycleVelocityTracker();
		scroller.forceFinished(true);
		currentPage = wrapPosition(position);
		pageOffset = positionOffset;
		if (adapter == null) { return; }
		if (pageGroups.size() <= 0) { return; }
		// Metrics and snapping need the first group fully populated.
		if (pageGroups.get(0).getChildCount() != adapter.getItemCount()) { return; }
		updateItemMetrics();
		updateSelection();
		int snapDelta = computeSnapDelta();
		setScrollX(getScrollX() + snapDelta);
		ViewCompat.postInvalidateOnAnimation(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) { }

	@Override
	public void onPageSelected(int index) {
		int nextPage = wrapPosition(index);
		if (currentPage == nextPage) {
			return;
		}
		currentPage = nextPage;
		pageOffset = 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();

		// Any new touch stops a running fling.
		scroller.forceFinished(true);
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = ev.getPointerId(ev.getActionIndex());
				lastTouch.set(ev.getX(), ev.getY());
				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				}
				velocityTracker.addMovement(ev);
				lastX = Integer.MIN_VALUE;
				// A touch during a fling is taken by this view, so children don't receive it as a
				// tap.
				if (touchState == TouchState.FLINGING) {
					return true;
				}
				setTouchState(TouchState.TOUCHED_DOWN);
				return false;
			case MotionEvent.ACTION_MOVE: {
				if (touchState == TouchState.TOUCHED_DOWN) {
					// check whether we have a pending pointer
					int pointerIndex = ev.findPointerIndex(activePointerId);
					// The tracked pointer is gone; fall back to the first pointer.
					if (pointerIndex == MotionEvent.INVALID_POINTER_ID) {
						activePointerId = ev.getPointerId(0);
						pointerIndex = 0;
					}
					// react to the MOVE event
					int x = (int) ev.getX(pointerIndex);
					if (velocityTracker == null) {
						velocityTracker = VelocityTracker.obtain();
					}
					velocityTracker.addMovement(ev);
					// check whether to issue scrolls and to return whether we would like to intercept
					// further touch events or not. True -> intercept. False -> not interested.
					if (checkPanStart(x)) { return true; }
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				break;
			default:
				return false;
		}
		// Reached on UP, CANCEL and on MOVE events that don't start a pan.
		activePointerId = MotionEvent.INVALID_POINTER_ID;
		recycleVelocityTracker();
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Re-applies metrics and snapping once children have real widths.
		onPageScrolled(currentPage, pageOffset, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure children and set our height to their height.
		int defaultWidthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		for (ViewGroup group : pageGroups) {
			group.measure(defaultWidthMeasureSpec, heightMeasureSpec);
		}

		// Fallback height in pixels when there is no group to measure.
		int height = 50; // some default height as we need one pretty much always
		if (pageGroups.size() > 0) {
			height = pageGroups.get(0).getMeasuredHeight();
			if (pageGroups.get(0).getLayoutParams() instanceof MarginLayoutParams) {
				MarginLayoutParams params = ((MarginLayoutParams)pageGroups.get(0).getLayoutParams());
				height += params.topMargin + params.bottomMargin;
			}
		}

		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

		for (View view : extraViews) {
			view.measure(
					view.getLayoutParams().width >= 0
							? MeasureSpec.makeMeasureSpec(view.getLayoutParams().width, MeasureSpec.EXACTLY)
							: defaultWidthMeasureSpec,
					heightMeasureSpec
			);
		}

		setMeasuredDimension(
				MeasureSpec.getSize(widthMeasureSpec),
				height + getPaddingTop() + getPaddingBottom()
		);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			// allow it to access the onClickListener in case this view has one.
			return isClickable() || isLongClickable();
		}

		scroller.forceFinished(true);
		int pointerIndex = 0;

		int action = ev.getAction();
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = ev.getPointerId(0);
				lastTouch.set(ev.getX(), ev.getY());
				// A touch that catches a fling pans immediately, without waiting for the slop.
				setTouchState(touchState == TouchState.FLINGING ? TouchState.PANNING : TouchState.TOUCHED_DOWN);
				break;
			case MotionEvent.ACTION_UP:
				allowParentIntercept();
				if (touchState == TouchState.TOUCHED_DOWN) { // the user tapped.
					setTouchState(TouchState.IDLE);
				} else if (touchState == TouchState.PANNING) { // decide whether we throw our own fling or what we just did was enough
					// 1000 gives pixels per second, the unit of the minimum fling velocity.
					velocityTracker.computeCurrentVelocity(1000);
					float velocity = velocityTracker.getXVelocity(activePointerId);
					// farEnough is true for a slow release; the view then stays where it was let
					// go.
					boolean farEnough = Math.abs(velocity) < viewConfiguration.getScaledMinimumFlingVelocity();
					if (farEnough) {
						setTouchState(TouchState.IDLE);
					} else {
						setTouchState(TouchState.FLINGING);
						fling(velocity);
					}
				} else {
					L.logError("Unexpected touch state in touch up: " + touchState + ". Investigate.");
				}
				setPressed(false);
				// fall through
			case MotionEvent.ACTION_CANCEL:
				recycleVelocityTracker();
				activePointerId = MotionEvent.INVALID_POINTER_ID;
				break;
			case MotionEvent.ACTION_MOVE:
				int pointerIndex2 = ev.findPointerIndex(activePointerId);
				if (pointerIndex2 == MotionEvent.INVALID_POINTER_ID) {
					// pointerIndex is still 0 here, so the first pointer takes over.
					activePointerId = ev.getPointerId(pointerIndex);
				} else {
					pointerIndex = pointerIndex2;
				}
				int x2 = (int) ev.getX(pointerIndex);
				if (touchState == TouchState.TOUCHED_DOWN) {
					checkPanStart(x2);
				} else {
					scrollWhilePanning(x2);
				}
				break;
		}
		return true;
	}

	@Override
	public void setScrollX(int value) {
		if (pageGroups.size() < 1) {
			super.setScrollX(0);
			return;
		}
		if (!circular) {
			// Content narrower than the view: alignment 0 centres it (content 300, view 500 gives
			// scrollX -100), 1 pins it left, any other value leaves the scroll unchanged.
			int maxDistition = pageGroups.get(0).getMeasuredWidth() - getWidth();
			if (maxDistition < 0) {
				if (smallContentAlignment == 0) {
					super.setScrollX(maxDistition / 2);
					return;
				}  else if (smallContentAlignment == 1) {
					super.setScrollX(0);
				}
				return;
			}
			value = Util.clampInt(value, 0, maxDistition);
		}
		super.setScrollX(value);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are repositioned on every draw, so scroll changes only need an invalidate.
		if (circular) {
			layoutCircularItems();
		} else {
			layoutHeaderViews();
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		if (disallowIntercept) {
			// A disallowed intercept ends this view's own drag tracking.
			recycleVelocityTracker();
		}
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	public void setAdapter(@Nullable ICompassNavigationViewAdapter newValue) {
		// Calls from other threads are re-posted to the view's message queue.
		if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
			post(() -> setAdapterOnMainThread(newValue));
			return;
		}

		// Old items go before the observer swap. Then one group with its extra view is built for
		// the new adapter.
		clearItems();
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = newValue;
		if (this.adapter != null) {
			this.adapter.registerDataSetObserver(dataObserver);
		}
		addExtraView();
		onPageScrolled(currentPage, pageOffset, 0);
	}

	@Nullable
	public ICompassNavigationViewAdapter getAdapter() {
		return adapter;
	}
}
