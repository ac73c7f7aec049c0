/*
 * Draws a single-line, bottom-aligned label on a filled four-sided shape, and tilts both together.
 * onMeasure records the text height and adds room for the tilt. onLayout turns those numbers into
 * the background path. onDraw rotates the canvas, fills the path and then lets the text view draw
 * on top. A styleable attribute chooses which corner of the shape is cut in.
 */
package de.valvator.android.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import de.valvator.android.R
import kotlin.math.abs
import kotlin.math.sin
import kotlin.math.tan

/*
 * Textview that renders itself rotated by -4.5 degrees, this is why getWidth()
 * and getHeight() have to be used with care.
 * This view also draws its background itself because of the text rotation, so
 * a background attribute should not be set.
 */
class BvbRotatedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val paint: Paint
    /**
     * Text height from the superclass measurement, before the tilt allowance is added. It shadows
     * the View getter, so getMeasuredHeight() still returns the final, taller height.
     */
    private var measuredHeight: Int = 0
    /**
     * Vertical room the tilt takes across the full width; set to zero when the parent gave an
     * AT_MOST or UNSPECIFIED height.
     */
    private var extraHeight: Double = 0.0
    /**
     * Built in onLayout, and onDraw reads it, so a layout pass with changed set to true must come
     * first.
     */
    private lateinit var edgePath: Path
    private var type: RotatedTextViewType

    init {
        // Setup paint
        val backgroundColor = ContextCompat.getColor(context, R.color.colorPrimary)
        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = backgroundColor
        }

        // Set text, gravity & background style
        gravity = Gravity.BOTTOM
        val textColor = ContextCompat.getColor(context, R.color.text_white)
        val textSize = context.resources.getDimension(R.dimen.tv_base_text_size)
        typeface = ResourcesCompat.getFont(context, R.font.opensans_semibold)
        setTextColor(textColor)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        includeFontPadding = false
        maxLines = 1

        // Setup necessary attributes
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.BvbRotatedTextView)
        // True picks the forward-slash shape; false or an absent attribute picks the
        // backward-slash shape.
        val hasVideoIndicator = attributes.getBoolean(0, false)
        attributes.recycle()
        type =
            if (hasVideoIndicator) RotatedTextViewType.FORWARD_SLASH_TEXT_VIEW
            else RotatedTextViewType.BACKWARD_SLASH_TEXT_VIEW
    }

    private fun getBackgroundPath(): Path {
        // Horizontal inset of the slanted side, tan 20° times the text height; a 60 px text height
        // gives about 21.8 px.
        val rx = abs(tan(Math.toRadians(-20.0))
                * measuredHeight).toFloat()
        val bl = 0f
        var br = getMeasuredWidth().toFloat()

        val tl = 0f
        val tr = getMeasuredWidth().toFloat()
        // tt is the final height minus the text height, which is the room added in onMeasure; tb
        // lifts the bottom by extraHeight. For example, a height of 91 with text 60 and extra 31.4
        // gives tt 31 and tb 59.6.
        val tt = getMeasuredHeight() - measuredHeight
        val tb = (getMeasuredHeight().toFloat() - extraHeight).toFloat()
        val path: Path

        // For the forward slash, the top edge stops rx short of the right and the bottom runs full
        // width; for the backward slash, the top runs full width and the bottom stops rx short.
        when (type) {
            RotatedTextViewType.FORWARD_SLASH_TEXT_VIEW -> {
                path = Path()
                path.moveTo(tl, tt.toFloat())
                path.lineTo(tr - rx, tt.toFloat())
            }
            RotatedTextViewType.BACKWARD_SLASH_TEXT_VIEW -> {
                path = Path()
                path.moveTo(tl, tt.toFloat())
                path.lineTo(tr, tt.toFloat())
                br = tr - rx
            }
        }

        path.lineTo(br, tb)
        path.lineTo(bl, tb)
        path.lineTo(tl, tt.toFloat())
        path.close()

        return path
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Padding is reapplied from dimension resources on every attach, replacing any padding set
        // earlier in XML or code.
        val leftPadding = context.resources.getDimensionPixelSize(R.dimen.tv_base_padding_start)
        val rightPadding = context.resources.getDimensionPixelSize(R.dimen.tv_rotated_padding_end)
        val topPadding = context.resources.getDimensionPixelSize(R.dimen.tv_base_padding_top)
        val bottomPadding = context.resources.getDimensionPixelSize(R.dimen.tv_base_padding_bottom)
        setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Rotation is about (0, canvas height), so the path and the text turn together; the path
        // is filled before super.onDraw so the text lands on top.
        canvas.rotate(defaultRotation, 0F, canvas.height.toFloat())
        canvas.drawPath(edgePath, paint)
        super.onDraw(canvas)
        canvas.restore()
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if(changed) {
            edgePath = getBackgroundPath()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredHeight = getMeasuredHeight()
        // sin 4.5° is about 0.0785, so a view 400 px wide gets about 31.4 px of extra height.
        extraHeight = abs(sin(Math.toRadians(defaultRotation.toDouble())) * measuredWidth)
        val totalHeight = measuredHeight + extraHeight
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        extraHeight =
            when {
                heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED ->
                    0.0
                else ->
                    extraHeight
            }

        setMeasuredDimension(measuredWidth, totalHeight.toInt())
    }

    enum class RotatedTextViewType {
        FORWARD_SLASH_TEXT_VIEW,
        BACKWARD_SLASH_TEXT_VIEW
    }

    companion object {
        private const val defaultRotation = -4.5F
    }
}
