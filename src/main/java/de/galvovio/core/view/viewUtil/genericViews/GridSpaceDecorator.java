package de.galvovio.core.view.viewUtil.genericViews;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Works with any layout manager; only a GridLayoutManager's span count is taken into account.
 */
public class GridSpaceDecorator extends RecyclerView.ItemDecoration {
    private float horizontalSpace, verticalSpace;

    public GridSpaceDecorator(float equalSpace) {
        this.horizontalSpace = equalSpace;
        this.verticalSpace = equalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Layout managers other than GridLayoutManager are treated as one column.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }

        // we add this in all cases, to ensure that the correct
        // spacing is applied where applicable
        outRect.bottom = (int) (verticalSpace/2f);
        outRect.top = (int) (verticalSpace/2f);
        // Neighbouring items each add half, so inner gaps equal the full space. The int cast
        // truncates: a space of 15 gives 7 + 7 = 14 between items but 15 at the edges.
        outRect.left = (int) (horizontalSpace/2f);
        outRect.right = (int) (horizontalSpace/2f);

        int layoutPosition = parent.getChildLayoutPosition(view);
        // We add the full spacing to the top, bottom, right and left borders
        // at the edges of the grid.
        if (layoutPosition <= spanCount - 1) {
            // Positions 0 to spanCount-1 form the first row.
            outRect.top = (int) verticalSpace;
        } else if (layoutPosition / spanCount == (state.getItemCount() - 1) / spanCount) {
            // Integer division gives the row. With 3 spans, positions 6, 7 and 8 share row 2.
            outRect.bottom = (int) verticalSpace;
        }

        // With a single span the first branch wins, so the right edge keeps only half the space.
        if (layoutPosition % spanCount == 0) {
            outRect.left = (int) horizontalSpace;
        } else if (layoutPosition % spanCount == spanCount - 1) {
            outRect.right = (int) horizontalSpace;
        }
    }
}
