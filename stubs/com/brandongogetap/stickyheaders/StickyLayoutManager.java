// Stand-in for the sticky-headers library (com.brandongogetap:stickyheaders), which no registry serves.
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.List;

/**
 * A vertical LinearLayoutManager that keeps the header of the section at the top pinned there while the list
 * scrolls. Headers are the items of {@link StickyHeaderHandler#getAdapterData()} that are {@link StickyHeader}s.
 * The pinned header is an extra child bound to the header's position; the next header pushes it up. It is
 * detached while LinearLayoutManager lays out, scrolls or measures, so those see only the list's own rows.
 */
public class StickyLayoutManager extends LinearLayoutManager {

    private static final int DEFAULT_ELEVATION_DP = 5;

    private final StickyHeaderHandler headerHandler;
    private View stickyView;
    private int stickyPosition = RecyclerView.NO_POSITION;
    private float headerElevation;

    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        super(context, VERTICAL, false);
        this.headerHandler = headerHandler;
    }

    /** Lifts the pinned header above the rows by a default elevation, or not at all. */
    public void elevateHeaders(boolean elevate) {
        elevateHeaders(elevate ? DEFAULT_ELEVATION_DP : 0);
    }

    /** Lifts the pinned header above the rows by the given elevation in dp (0: none). */
    public void elevateHeaders(int dp) {
        headerElevation = dp;
        if (stickyView != null) {
            stickyView.setElevation(elevationPx(stickyView));
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The adapter may have changed: the header view is bound again after the layout.
        removeStickyView(recycler);
        super.onLayoutChildren(recycler, state);
        if (!state.isPreLayout()) {
            updateStickyView(recycler);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        boolean detached = detachStickyView();
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        attachStickyView(detached);
        updateStickyView(recycler);
        return scrolled;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        boolean detached = detachStickyView();
        int offset = super.computeVerticalScrollOffset(state);
        attachStickyView(detached);
        return offset;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        boolean detached = detachStickyView();
        int extent = super.computeVerticalScrollExtent(state);
        attachStickyView(detached);
        return extent;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        boolean detached = detachStickyView();
        int range = super.computeVerticalScrollRange(state);
        attachStickyView(detached);
        return range;
    }

    private void updateStickyView(RecyclerView.Recycler recycler) {
        List<?> data = headerHandler.getAdapterData();
        int top = getPaddingTop();

        // The first row whose bottom is below the top edge, and the header of its section.
        View anchor = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stickyView && getDecoratedBottom(child) > top) {
                anchor = child;
                break;
            }
        }
        int anchorPosition = anchor == null ? RecyclerView.NO_POSITION : getPosition(anchor);
        int headerPosition = RecyclerView.NO_POSITION;
        if (data != null) {
            for (int i = Math.min(anchorPosition, data.size() - 1); i >= 0; i--) {
                if (data.get(i) instanceof StickyHeader) {
                    headerPosition = i;
                    break;
                }
            }
        }
        // No header above, or the header row itself still shows in full: nothing to pin.
        if (headerPosition == RecyclerView.NO_POSITION
                || (headerPosition == anchorPosition && getDecoratedTop(anchor) >= top)) {
            removeStickyView(recycler);
            return;
        }

        if (stickyPosition != headerPosition) {
            removeStickyView(recycler);
            stickyView = recycler.getViewForPosition(headerPosition);
            stickyPosition = headerPosition;
            addView(stickyView);
            measureChildWithMargins(stickyView, 0, 0);
            stickyView.setElevation(elevationPx(stickyView));
        }

        // The next header, once it reaches the pinned one, pushes it up.
        int height = getDecoratedMeasuredHeight(stickyView);
        int stickyTop = top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = child == stickyView ? RecyclerView.NO_POSITION : getPosition(child);
            if (position > headerPosition && data != null && position < data.size()
                    && data.get(position) instanceof StickyHeader) {
                stickyTop = Math.min(top, getDecoratedTop(child) - height);
                break;
            }
        }
        layoutDecoratedWithMargins(stickyView, getPaddingLeft(), stickyTop,
                getPaddingLeft() + getDecoratedMeasuredWidth(stickyView), stickyTop + height);
    }

    private float elevationPx(View view) {
        return headerElevation * view.getResources().getDisplayMetrics().density;
    }

    /** Detaches the pinned header unless it is already detached; says whether it did. */
    private boolean detachStickyView() {
        if (stickyView == null || stickyView.getParent() == null) {
            return false;
        }
        detachView(stickyView);
        return true;
    }

    private void attachStickyView(boolean detached) {
        if (detached) {
            attachView(stickyView);
        }
    }

    private void removeStickyView(RecyclerView.Recycler recycler) {
        if (stickyView != null) {
            View view = stickyView;
            stickyView = null;
            stickyPosition = RecyclerView.NO_POSITION;
            view.setElevation(0);
            removeAndRecycleView(view, recycler);
        }
    }
}
