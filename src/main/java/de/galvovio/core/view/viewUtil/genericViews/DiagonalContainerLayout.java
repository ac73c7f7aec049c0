package de.galvovio.core.view.viewUtil.genericViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.R;
import de.galvovio.core.util.L;
import de.galvovio.core.util.Util;

/**
 * A generic layout that cuts off either at the top or the bottom side and uses
 * a defined diagonal for the cut to be at.
 */

public class DiagonalContainerLayout extends RelativeLayout {
    public static final int CUT_NONE = 0;
    /**
     * These values differ from CutOffLayout, where bottom is 2 and top is 1. Layout attributes
     * must use this class's numbering.
     */
    public static final int CUT_BOTTOM = 1;
    public static final int CUT_TOP = 2;

    /**
     * Current cutting origin. Displayed is the other half.
     */
    private int cutOrigin = CUT_NONE;

    /**
     * Y offset for the X = 0 point of the cutting.
     */
    private float startOffset = 0f;

    /**
     * Y offset for the X = getWidth() point of the cutting.
     */
    private float endOffset = 0f;

    /**
     * Current clip path.
     */
    @NonNull
    private final Path clipPath;

    /**
     * The paint to be used for drawing.
     */
    @NonNull
    private final Paint clipPaint;

    /**
     * Contains what we could get from drawing this view.
     */
    @Nullable
    private Canvas maskCanvas;

    /**
     * The bitmap underlying our canvas.
     */
    @Nullable
    private Bitmap maskBitmap;

    /**
     * Store, if clipping is currently active.
     */
    private boolean clippingActive = true;

    /**
     * Create a cutting-container.
     * @param c Context.
     * @param attrs Layout attributes.
     */
    public DiagonalContainerLayout(
            @NonNull Context c, @Nullable AttributeSet attrs) {
        super(c, attrs);
        // This runs before clipPath and clipPaint are assigned, so readAttributes must not use
        // them.
        readAttributes(c, attrs);
        clipPath = new Path();
        clipPaint = new Paint();
        initDrawing();
    }

    /**
     * Initialize our drawing objects for drawing.
     */
    private void initDrawing() {
        setWillNotCacheDrawing(true);
        clipPaint.setAntiAlias(true);
    }

    /**
     * Get the xml attributes.
     * @param c Context, e.g. view constructor's.
     * @param a Attribute set, e.g. view constructor's.
     */
    private void readAttributes(@NonNull Context c,
                                @Nullable AttributeSet a) {
        TypedArray attributes = c.obtainStyledAttributes(a, R.styleable.x);
        try {
            // Xml values loading
            cutOrigin = attributes.getInteger(R.styleable.x_cutOrigin, CUT_NONE);
            startOffset = attributes.getDimension(R.styleable.x_startOffset, 0f);
            endOffset = attributes.getDimension(R.styleable.x_endOffset, 0f);
        } catch (Exception e) {
            L.warn(this, "Caught exception when reading attributes: " + e);
            L.warn(this, "Investigate! The layout may be wrong now!");
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Update the clipping path when it's empty.
     *
     * Create and maintain a single Path object
     * to avoid garbage collection.
     *
     * Needs to be recreated, when the view's size/layout/measures etc
     * changes, which can occur multiple times via android layouting.
     */
    private void updateClipPath() {
        /*
         * A non-empty path is still valid for the current size.
         */
        if (!clipPath.isEmpty()) {
            // A non-empty path is reused as is. onSizeChanged and setActivateClipping rewind it so
            // that it gets rebuilt here.
            return;
        }
        // Offsets are pinned to the view height so the path stays inside the view. With height
        // 100, an offset of 150 becomes 100.
        float start = Util.clampFloat(startOffset, 0f, getHeight());
        float end = Util.clampFloat(endOffset, 0f, getHeight());
        // rewind empties the path but keeps its allocated storage.
        clipPath.rewind();
        switch (cutOrigin) {
            case CUT_BOTTOM:
                // The visible area lies below the diagonal. Start is measured up from the bottom
                // on the left edge, and end down from the top on the right edge. With width 200,
                // height 100, start 20 and end 30, the points are (0,80), (0,100), (200,100) and
                // (200,30).
                clipPath.moveTo(0, getHeight() - start);
                clipPath.lineTo(0, getHeight());
                clipPath.lineTo(getWidth(), getHeight());
                clipPath.lineTo(getWidth(), end);
                break;
            case CUT_TOP:
                clipPath.moveTo(0, 0);
                // The visible area lies above the diagonal. Here end is measured up from the
                // bottom on the left, and start down from the top on the right, mirroring
                // CUT_BOTTOM.
                clipPath.lineTo(0, getHeight() - end);
                clipPath.lineTo(getWidth(), start);
                clipPath.lineTo(getWidth(), 0);
                break;
            // when CUT_NONE is selected, display a rectangle
            case CUT_NONE:
                // falls through
            default:
                clipPath.addRect(0, 0, getWidth(), getHeight(),
                        Path.Direction.CCW);
                // addRect already closes its contour, so close() is skipped.
                return;
        }
        clipPath.close();
    }

    /**
     * Create the offscreen buffer the view is drawn into and which serves
     * as the shader of the clip paint.
     */
    private void prepareMask() {
        // Initialize the bitmap, if we don't have one yet
        if (maskBitmap == null
                || maskBitmap.getWidth() < getWidth()
                || maskBitmap.getHeight() < getHeight()) {
            // Create a new mask bitmap with the dimensions of the total view
            maskBitmap = Bitmap.createBitmap(
                    getWidth(), getHeight(), Bitmap.Config.RGB_565);
            // The bitmap is only recreated when the view grows past it. A larger bitmap is kept
            // after shrinking.
            if (maskBitmap != null) {
                // CLAMP repeats the edge pixels wherever the path reaches beyond the bitmap.
                BitmapShader shader = new BitmapShader(
                        maskBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                clipPaint.setShader(shader);
                // Canvas and shader are only replaced together with the bitmap.
                maskCanvas = new Canvas(maskBitmap);
            }
        }
    }

    /**
     * Draws the children into the mask bitmap and paints it
     * clipped to the diagonal path.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        /*
         * Simply draw the area without clipping, when clipping has been
         * deactivated.
         */
        if (!clippingActive) {
            // With clipping off, children draw straight onto the view canvas and no mask bitmap is
            // allocated.
            super.dispatchDraw(canvas);
            return;
        }

        /*
         * Either have a valid mask bitmap to draw onto or create
         * an initial one.
         */
        prepareMask();
        if (maskBitmap != null) maskBitmap.eraseColor(Color.TRANSPARENT);
        // We can now draw onto the canvas.
        super.dispatchDraw(maskCanvas);

        /*
         * If done drawing onto the mask-bitmap, apply the
         * clipping and take the masked bitmap as the actual output canvas.
         */
        updateClipPath();
        // Draw onto the actual canvas to display our state:
        canvas.drawPath(clipPath, clipPaint);
    }

    /**
     * Route touch events to the respective children
     * @param ev the event to be checked for spatial relevancy.
     * @return True, if the event is eligible for further processing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        /* Update the path for the current dimensions. */
        updateClipPath();

        /* Construct the clip region from the path. */
        Region clipRegion = new Region(0, 0, getWidth(), getHeight());
        // The region becomes the path's area limited to the view bounds. Touches starting outside
        // it return false without reaching the children.
        clipRegion.setPath(clipPath, clipRegion);

        // Only pass gestures starting inside the clip region on to the children
        return (ev.getActionMasked() != MotionEvent.ACTION_DOWN
                || clipRegion.contains((int) ev.getX(), (int) ev.getY()))
                && super.dispatchTouchEvent(ev);
    }

    /**
     * Layout and size changes can occur without invalidation - so, we're
     * doing it like this.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Emptying the path makes the next draw or touch rebuild it for the new size.
        clipPath.rewind();
    }

    /**
     * Switch on or off the clipping.
     */
    public void setActivateClipping(boolean activate) {
        // Repeating the current state does nothing, which avoids a needless rebuild and redraw.
        if (activate == clippingActive) return;
        clippingActive = activate;
        clipPath.rewind();
        invalidate();
    }
}
