/*
 * Adds a centred divider below RecyclerView items and reserves room for it. getItemOffsets
 * reserves bottom space for every item except wrappers whose first child is an SASBannerView.
 * onDraw paints the divider at each child's bottom edge, inside the space reserved earlier.
 */
package de.valvator.android.screens.news

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.smartadserver.android.library.ui.SASBannerView
import de.valvator.android.R

class SponsorLogoItemDecorator internal constructor(private val divider: Drawable) :
        RecyclerView.ItemDecoration() {


    /**
     * Every row except a banner row gets bottom space equal to the divider height plus the page
     * padding.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (view is ViewGroup
                && view.childCount > 0
                && view.getChildAt(0) is SASBannerView
        ) return

        // For example, a 2 px divider and a 16 px padding give outRect.bottom = 18.
        val marginPx = parent.context.resources.getDimensionPixelOffset(R.dimen.dialogPagePadding)
        outRect.bottom = divider.intrinsicHeight + marginPx
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // The divider is centred horizontally. With a parent width of 1080 and a divider width of
        // 200, left is 440 and right is 640.
        val left = parent.width / 2 - divider.intrinsicWidth / 2
        val right = parent.width / 2 + divider.intrinsicWidth / 2

        for (i in 0 until parent.childCount) {
            // The last attached child gets no divider.
            if (i != parent.childCount - 1) {
                val params = parent.getChildAt(i).layoutParams as RecyclerView.LayoutParams
                val top = parent.getChildAt(i).bottom
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
