/*
 * Sets the measured height from the measured width and the drawable's intrinsic proportions.
 */
package de.galvovio.core.view.viewUtil.genericViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose height follows its width in the aspect ratio of the image it shows.
 */
public class AspectRatioImageView extends AppCompatImageView {

    public AspectRatioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable drawable = getDrawable();
        // The view keeps the size from super when there is no drawable or when its intrinsic size
        // is unknown (-1) or zero, which also prevents a division by zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        // With a width of 300 and an image of 400 by 200, the height is 300 * 200 / 400 = 150;
        // integer division rounds down, and the height spec is ignored.
        setMeasuredDimension(width, width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
    }
}
