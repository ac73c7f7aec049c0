/*
 * Layout parameter setters for any view. The size and margin setters do nothing when the view has
 * no layout params, and setMargin also does nothing when the params don't support margins. After a
 * change they call requestLayout so the view is measured again. setSquareSize instead creates new
 * params when none exist.
 */
package de.galvovio.core.view.viewUtil

import android.view.View
import android.view.ViewGroup

fun View.setWidth(width: Int) {
    layoutParams?.let {
        with(it) {
            this.width = width
            requestLayout()
        }
    }
}

fun View.setHeight(height: Int) {
    layoutParams?.let {
        with(it) {
            this.height = height
            requestLayout()
        }
    }
}

/**
 * Uses the same value for width and height.
 */
fun View.setSize(size: Int) = setSize(size, size)

fun View.setSize(width: Int, height: Int) {
    layoutParams?.let {
        with(it) {
            this.width = width
            this.height = height
            requestLayout()
        }
    }
}

fun View.setMargin(leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        // Views whose params have no margins are left unchanged.
        with(it) {
            this.leftMargin = leftMargin
            this.topMargin = topMargin
            this.rightMargin = rightMargin
            this.bottomMargin = bottomMargin
            requestLayout()
        }
    }
}

/**
 * Gives the view the same width and height, in pixels.
 */
fun View.setSquareSize(size: Int) {
    // Assigning through the layoutParams setter requests a layout, and when the view has no params
    // yet, new ones are created at the given size.
    layoutParams = layoutParams?.apply {
        width = size
        height = size
    } ?: ViewGroup.LayoutParams(size, size)
}
