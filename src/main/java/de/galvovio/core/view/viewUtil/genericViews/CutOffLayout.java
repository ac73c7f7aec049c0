package de.galvovio.core.view.viewUtil.genericViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.util.L;
import de.galvovio.core.util.Util;

/**
 * A generic layout container, to cut off the top or the bottom part of it and displays the
 * remaining part or a color.
 */

public class CutOffLayout extends RelativeLayout {
    /**
     * Which part of the view to cut off.
     * NONE = Off, don't cut at all.
     * TOP = cut off the top part. Retain the bottom half. The cut-line will be
     * drawn on the bottom of the visible area.
     * BOTTOM = cut off the bottom part. The cut-line will be drawn on the
     * top of the visible area. */
    public static final int CUT_BOTTOM_AREA = 2;
    public static final int CUT_TOP_AREA = 1;
    public static final int CUT_NONE = 0;

    /**
     * Current cutting origin. Displayed is the other half.
     */
    private int cutOrigin = CUT_NONE;

    /**
     * Percentage of the view that will be visible. The visible part is the part
     * opposite the cut origin.
     */
    private float cutOffPercentage = 0.5f;

    /**
     * Paint style object used to draw the cut-off-line.
     */
    @Nullable
    private Paint linePaint;

    public CutOffLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Read xml attributes into member vars.
     * It is safe to rely on the member var not being null after
     * reading attributes.
     */
    private void readAttributes(Context c, AttributeSet a) {
        TypedArray attributes = c.obtainStyledAttributes(a, R.styleable.r);
        try {
            // Read attributes now
            cutOrigin = attributes.getInteger(R.styleable.r_cutOrigin, CUT_NONE);
            // Without a color attribute the paint gets 0, a fully transparent color, so the line
            // is drawn but invisible.
            int lineColor = attributes.getColor(R.styleable.r_cutLineColor, 0);

            // Update member vars
            linePaint = new Paint();
            linePaint.setColor(lineColor);
        } catch (Exception e) {
            L.warn(this, "Caught exception when reading attributes: " + e);
            L.warn(this, "Investigate! The layout may be wrong now!");
        } finally {
            attributes.recycle();
        }

        // If we haven't got a color, the view will not be drawn at all
        setWillNotDraw(linePaint == null);
    }

    /**
     * Containers implement this to draw their Children (so we needed
     * to override it to be able to cut their visible area) and here,
     * we set up the clipping area in relation to their cut origin.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (cutOrigin == CUT_NONE) {
            L.warn(this, "Not cutting. Did you forget"
                    + " to set a cutOrigin in the layout?");
        } else if (cutOrigin == CUT_TOP_AREA) {
            // Only the bottom cutOffPercentage of the height stays visible. With height 200 and
            // 0.3, children show from y 140 to 200.
            canvas.clipRect(0, getHeight() * (1f - cutOffPercentage),
                    getWidth(), getHeight());
        } else if (cutOrigin == CUT_BOTTOM_AREA) {
            // Only the top part stays visible. With height 200 and 0.3, children show from y 0 to
            // 60.
            canvas.clipRect(0, 0, getWidth(), getHeight() * cutOffPercentage);
        } else {
            // Any integer other than the three constants, if read from the layout, makes every
            // draw throw.
            throw new RuntimeException("BUG! Forgot a case! " + cutOrigin);
        }
        // The clip has to be set before the children draw, or they would also paint the cut-off
        // part.
        super.dispatchDraw(canvas);
    }

    /**
     * Draws the Cutting line.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (linePaint == null) {
            L.debug(this, "Initialisation bug!");
            return;
        }

        int cutLineY = -1;
        if (cutOrigin == CUT_TOP_AREA) {
            // This is the same y as the clip edge in dispatchDraw, so the line marks the upper
            // border of the visible band. onDraw runs before dispatchDraw, so the clip does not
            // affect this line.
            cutLineY = (int) (getHeight() * (1f - cutOffPercentage));
            canvas.drawLine(0, cutLineY, getWidth(), cutLineY, linePaint);
        } else if (cutOrigin == CUT_BOTTOM_AREA) {
            cutLineY = (int) (getHeight() * cutOffPercentage);
            canvas.drawLine(0, cutLineY, getWidth(), cutLineY, linePaint);
        }

        // After all manipulation is done, draw the default content
        super.onDraw(canvas);
    }

    /**
     * Set the amount of the area that is visible.
     * @param percentage of the Relative Layout's height to be visible.
     */
    public void setCutOffPercentage(float percentage) {
        // Values outside 0 to 1 are pinned: 1.5 shows the whole view, and -0.2 shows nothing.
        percentage = Util.clampFloat(percentage, 0f, 1f);
        cutOffPercentage = percentage;
        // postInvalidate also works when called off the UI thread.
        postInvalidate();
    }
}
