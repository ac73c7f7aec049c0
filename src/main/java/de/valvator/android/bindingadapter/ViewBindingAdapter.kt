package de.valvator.android.bindingadapter

import android.view.View
import androidx.databinding.BindingAdapter

/**
 * Shows the view when [visible] is true; false or null removes it from the layout.
 */
@BindingAdapter("visible")
fun View.setVisible(visible: Boolean?) {
    visibility = if (visible == true) View.VISIBLE else View.GONE
}

/**
 * Removes the view from the layout when [gone] is true; false or null shows it.
 */
@BindingAdapter("gone")
fun View.setGone(gone: Boolean?) {
    visibility = if (gone == true) View.GONE else View.VISIBLE
}

/**
 * Shows the view when [visible] is true; otherwise it keeps its space but is not drawn.
 */
@BindingAdapter("visibleOrInvisible")
fun View.setVisibleOrInvisible(visible: Boolean?) {
    visibility = if (visible == true) View.VISIBLE else View.INVISIBLE
}
