package de.galvovio.core.view.viewUtil.genericViews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import de.galvovio.core.R;
import de.galvovio.core.util.L;

/**
 * Used for displaying images in a shapes other than rectangular.
 */
@SuppressWarnings("unused")
public class ShapeImageView extends AppCompatImageView {

    /**
     * Default shape if not set otherwise.
     */
    private static final Path rectangularPath =  Shape.RECTANGULAR.path;
    /**
     * Used as placeholder for crop image until image is set.
     */
    private static final Bitmap placeholderBitmap =  Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    /**
     * Paint used for drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The actual shader used for cropping.
     */
    private BitmapShader shader = null;
    /**
     * (Normalized) Path which defines the shape used for cropping. It is unit sized, spanning (0,0) to (1,1).
     *
     * Use setShape to define a custom shape.
     * @see ShapeImageView#setShape(Shape)
     * @see ShapeImageView#setShape(Path)
     */
    @NonNull
    private Path shapePath  = new Path();
    /**
     * The actual path used for cropping.
     */
    private Path cropPath = null;
    /**
     * Used for storing width/height/padding of view.
     */
    @NonNull
    private RectF bounds = new RectF();
    /**
     * Matrix for scaling the image.
     */
    @Nullable
    private Matrix savedImageMatrix;
    /**
     * The attached bitmap.
     */
    @NonNull
    private Bitmap cropBitmap = placeholderBitmap;
    /**
     * Matrix for scaling from a unit normalized shape to the given view size.
     */
    @NonNull
    private Matrix shapeMatrix = new Matrix();

    /**
     * Constructor
     * @param context }
     * @param set     } From inflater.
     */
    public ShapeImageView(Context context, AttributeSet set) {
        super(context, set);
        readAttributes(context, set);
    }

    /**
     * Resets the shader which triggers a recalculation of the image crop.
     */
    private void resetShader() {
        shader = null;
        invalidate();
    }

    /**
     * Reads attributes from layout xml.
     * @param context }
     * @param set     } from inflater. Required for reading styled attributes.
     */
    private void readAttributes(Context context, AttributeSet set) {
        final TypedArray attr = context.obtainStyledAttributes(set, R.styleable.ShapeImageView);
        try {
            // Attribute index 0 selects RECTANGULAR. An index outside the enum throws and is
            // logged below, leaving the empty default path, which updateCropPath replaces with the
            // rectangle.
            setShape(Shape.values()[attr.getInteger(R.styleable.ShapeImageView_shape, 0)]);
        } catch (Exception e) {
            L.logTagged(this, "Caught exception when reading attributes: " + e);
        } finally {
            attr.recycle();
        }

        //We set the scale type ourselves
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Resets shader.
     * @param drawable Ignored.
     */
    @Override
    public void invalidateDrawable(@NonNull final Drawable drawable) {
        // Posted rather than run inline, so the snapshot is dropped later on the UI thread; the
        // next draw re-renders the changed drawable.
        post(this::resetShader);
    }

    /**
     * Scales the image so that if fits crop width/height.
     */
    private void updateImageMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;

        // A non-null savedImageMatrix marks the scale as applied. onDraw calls this only while it
        // is null, and the image setters and onSizeChanged clear it.
        savedImageMatrix = getImageMatrix();

        int vWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int vHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale;

        int dWidth = drawable.getIntrinsicWidth();
        int dHeight = drawable.getIntrinsicHeight();
        // The cross-multiplied aspect comparison picks the larger scale, so the image covers the
        // content area. Example: a 200x100 image in a 100x100 area gets scale 1 and a shift of -50
        // to center the extra width.
        if (dWidth * vHeight > dHeight * vWidth) {
            scale = (float) vHeight / (float) dHeight;
        } else {
            scale = (float) vWidth / (float) dWidth;
        }
        if(savedImageMatrix != null) {
            savedImageMatrix.setScale(scale, scale);
            // Only horizontal overflow is centered; overflowing height stays aligned to the top.
            if (dWidth * scale > vWidth)
                savedImageMatrix.postTranslate(-((dWidth * scale - vWidth) / 2), 0);

            setImageMatrix(savedImageMatrix);
        }
    }

    /**
     * Sets the shader by drawing the image into the crop bitmap.
     */
    @SuppressLint("WrongCall")
    private void updateShader() {
        // The snapshot is cached and rebuilt only after a reset sets shader to null.
        if (shader != null) return;

        //Save bounds for scaling calculations later on.
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // A zero-sized view keeps the previous bitmap, initially the 1x1 placeholder, because
        // createBitmap rejects zero dimensions.
        if(bounds.width() > 0 && bounds.height() > 0) {
            if(cropBitmap.getWidth() != getWidth() || cropBitmap.getHeight() != getHeight())
                cropBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }

        //Draw the bitmap to shader
        cropBitmap.eraseColor(0);
        Canvas canvas1 = new Canvas(cropBitmap);
        // Renders the ImageView normally, with the image matrix, into the offscreen bitmap. It
        // must be super.onDraw, since this.onDraw would recurse.
        super.onDraw(canvas1);

        //Set shader
        shader = new BitmapShader(cropBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    /**
     * Updates the crop path.
     */
    private void updateCropPath() {
        if(cropPath != null) return;

        // This is only an alias. The path is copied before transforming, so the shared Shape paths
        // and the caller's path stay unit sized.
        Path tmpPath = shapePath;

        // bounds is reused here as scratch space and is overwritten right after.
        shapePath.computeBounds(bounds, true);
        if(shapePath.isEmpty() || bounds.width() == 0 || bounds.height() == 0) {
            L.log("Invalid raw path. Fallback to rectangular default cropping.");
            tmpPath = rectangularPath;
        }

        //Bounds of the view without padding.
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

        //Fit normalized shape to current view boundaries of view
        cropPath = new Path(tmpPath);
        shapeMatrix.reset();
        shapeMatrix.postScale(bounds.width(), bounds.height());
        shapeMatrix.postTranslate(bounds.left, bounds.top);
        // With no padding, the unit corner (1,1) maps to (width, height), e.g. (300, 200) in a
        // 300x200 view.
        cropPath.transform(shapeMatrix);
    }

    /**
     * We calculate the shader ourselves and draw the crop path with it.
     * @param canvas The canvas to draw on.
     * @see #setShape(Path) for customizing the shape.
     */
    @Override
    protected void onDraw(final Canvas canvas) {

        //We override scale behavior
        if (savedImageMatrix == null)
            updateImageMatrix();

        updateCropPath();
        // This runs after the image matrix is applied, so the snapshot holds the scaled image.
        updateShader();

        //This is where the magic happens.
        canvas.drawPath(cropPath, paint);
    }

    /**
     * Resets shader, crop path and image matrix.
     * @param w     }
     * @param h     } Ignored.
     * @param oldw  }
     * @param oldh  }
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // These caches depend on view size, and the next onDraw rebuilds them.
        cropPath = null;
        shader = null;
        savedImageMatrix = null;

        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * See {@link ImageView#setImageBitmap}. Resets image matrix and crop shader.
     * @param bm Only passed to the super method.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        // Clearing both makes the next draw rescale the new image and re-render the snapshot.
        shader = null;
        savedImageMatrix = null;
        super.setImageBitmap(bm);
    }

    /**
     * See {@link ImageView#setImageDrawable}. Resets image matrix and crop shader.
     * @param drawable Only passed to the super method.
     */
    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        shader = null;
        savedImageMatrix = null;
        super.setImageDrawable(drawable);
    }

    /**
     * See {@link ImageView#setImageResource}. Resets image matrix and crop shader.
     * @param drawable Only passed to the super method.
     */
    @Override
    public void setImageResource(@DrawableRes int drawable) {
        shader = null;
        savedImageMatrix = null;
        super.setImageResource(drawable);
    }

    /**
     * Sets the shape with this image view.
     * @param shapePath See {@link ShapeImageView#shapePath}. Must be a normalized (0<=x<=1) unit sized shape.
     * @see ShapeImageView
     */
    public void setShape(Path shapePath) {
        // The path is kept by reference. Later edits to it show only once cropPath is rebuilt.
        this.shapePath  = shapePath;

        cropPath = null;
        postInvalidate();
    }

    public void setShape(Shape shape) {
        setShape(shape.path);
    }

    public enum Shape {
        RECTANGULAR(
            p -> {
                p.addRect(0, 0, 1, 1, Path.Direction.CW);
            }
        ),
        CIRCLE(
            p -> {
                p.addCircle(0.5f, 0.5f, 0.5f,  Path.Direction.CW);
            }
        ),
        TRIANGLE_DOWN(
            p -> {
                p.moveTo(0, 0);
                p.lineTo(0.5f, 0.5f);
                p.lineTo(1f, 0f);
                p.close();
            }
        ),
        ;

        /**
         * There is one path per constant, shared by every view with that shape, so it must never
         * be transformed in place.
         */
        final Path path = new Path();

        Shape(IShapeDefiner definer) {
            definer.define(path);
        }
    }

    private interface IShapeDefiner {
        void define(@NonNull Path path);
    }
}
