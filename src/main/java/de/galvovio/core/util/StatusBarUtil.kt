/*
 * Reads the system status bar height and adds it to a view's top padding.
 */
package de.galvovio.core.util

import android.content.Context
import android.view.View

object StatusBarUtil {

    fun getStatusBarHeight(context: Context): Int {
        val resourceId: Int = context.getResources().getIdentifier("status_bar_height", "dimen", "android")
        // A zero id means the platform dimen is absent, and the height then counts as 0.
        return if (resourceId > 0) {
            context.resources.getDimensionPixelOffset(resourceId)
        } else {
            0
        }
    }

    fun applyStatusBarPadding(view: View?) {
        if (view != null) {
            // Adds to the existing padding, so applying it twice to the same view doubles the
            // offset.
            val padding = view.paddingTop + getStatusBarHeight(view.context)
            view.setPadding(view.paddingLeft, padding, view.paddingRight, view.paddingBottom)
        }
    }

}
