/*
 * Adds vertical spacing between RecyclerView items. The dimension resource is resolved to whole
 * pixels for each item and set as the bottom offset, the top offset or both, depending on Config.
 * With TOP_AND_BOTTOM and a margin of 8px, adjacent items end up 16px apart.
 */
package de.valvator.android.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class VerticalItemDecoration(
    @DimenRes private val verticalMargin: Int,
    private val config: Config
): RecyclerView.ItemDecoration(){

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val margin = view.context.resources.getDimensionPixelOffset(verticalMargin)

        when (config) {
            Config.FROM_TOP_TO_BOTTOM -> outRect.bottom = margin
            Config.FROM_BOTTOM_TO_TOP -> outRect.top = margin
            Config.TOP_AND_BOTTOM -> {
                outRect.bottom = margin
                outRect.top = margin
            }
        }
    }

    enum class Config {
        FROM_TOP_TO_BOTTOM,
        FROM_BOTTOM_TO_TOP,
        TOP_AND_BOTTOM
    }
}
