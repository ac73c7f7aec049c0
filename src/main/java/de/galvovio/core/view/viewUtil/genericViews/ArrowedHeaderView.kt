/*
 * Builds a header from an inflated layout, with a text view, an icon, a header row and an arrow
 * image, each sized and colored from XML attributes that fall back to resource defaults. The
 * constructor runs applyAttributes, which inflates the layout. The text and color setters look up
 * child views, so they work only after that.
 */
package de.galvovio.core.view.viewUtil.genericViews

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import de.galvovio.core.R
import de.galvovio.core.view.viewUtil.setMargin
import de.galvovio.core.view.viewUtil.setSquareSize

class ArrowedHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var text: String? = null
        /**
         * Sets the text.
         * @param value the text.
         */
        set(value) {
            // Looks up the TextView on every assignment; it exists only after applyAttributes has
            // inflated the layout.
            val textView = findViewById<TextView>(R.id.f)
            textView.text = value
            field = value
        }

    /**
     * The initializer writes the field directly without running the setter, because it runs before
     * init. The first painted color therefore comes from applyAttributes.
     */
    @ColorInt
    private var headerBackgroundColor = ContextCompat.getColor(getContext(), R.color.a)
        /**
         * Sets the header view background color.
         * @param value the header view background color.
         */
        set(@ColorInt value) {
            findViewById<LinearLayout>(R.id.c).setBackgroundColor(value)
            val arrowImageView = findViewById<ShapeImageView>(R.id.e)
            // The arrow is given its own drawable of the header's color, so both always show the
            // same color.
            arrowImageView.setImageDrawable(ColorDrawable(value))
            field = value
        }

    init {
        applyAttributes(context, attrs)
    }

    /**
     * Every call inflates R.layout.f into this view again, adding another copy of its children.
     */
    fun applyAttributes(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.f, this)

        orientation = VERTICAL
        gravity = Gravity.CENTER

        val resources = context.resources
        val arrayTypedArray = context.obtainStyledAttributes(attrs, R.styleable.d)
        try {
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels; a scaled unit
            // such as SP would scale the value a second time.
            findViewById<TextView>(R.id.f).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, arrayTypedArray.getDimension(
                    R.styleable.d_headerTextSize,
                    resources.getDimension(R.dimen.e)
                )
            )
            findViewById<TextView>(R.id.f).setTextColor(
                arrayTypedArray.getColor(
                    R.styleable.d_headerTextColor,
                    ContextCompat.getColor(context, R.color.b)
                )
            )

            findViewById<LinearLayout>(R.id.c).minimumHeight =
                arrayTypedArray.getDimensionPixelOffset(
                    R.styleable.d_headerMinHeight,
                    resources.getDimensionPixelOffset(R.dimen.c)
                )

            // getDimensionPixelSize rounds the attribute value, while the fallback from
            // getDimensionPixelOffset truncates. For example, 10.6px gives 11 from the attribute
            // but 10 from the resource.
            findViewById<AppCompatImageView>(R.id.d).setSquareSize(
                arrayTypedArray.getDimensionPixelSize(
                    R.styleable.d_headerIconSize,
                    resources.getDimensionPixelOffset(R.dimen.d)
                )
            )
            val arrowImageView = findViewById<ShapeImageView>(R.id.e)

            arrowImageView.setSquareSize(
                arrayTypedArray.getDimensionPixelSize(
                    R.styleable.d_arrowSize,
                    resources.getDimensionPixelOffset(R.dimen.b)
                )
            )
            arrowImageView.setMargin(
                0, 0, 0, resources.getDimensionPixelOffset(R.dimen.a)
            )
            // Assigned through the setter, so the header row and the arrow are painted here. The
            // fallback is the same color as the initializer's default.
            headerBackgroundColor = arrayTypedArray.getColor(
                R.styleable.d_headerBackgroundColor,
                ContextCompat.getColor(context, R.color.a)
            )
        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws.
            arrayTypedArray.recycle()
        }
    }
}
