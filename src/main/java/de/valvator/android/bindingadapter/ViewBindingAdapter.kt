package de.valvator.android.bindingadapter

import android.view.View
import androidx.databinding.BindingAdapter
import de.valvator.android.recyclerview.ItemClickListener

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

/**
 * A click on the view hands [item] to [listener], with the clicked view; a null listener or item leaves the view
 * without a click listener.
 */
@BindingAdapter(value = ["itemClickListener", "item"])
fun setItemClickListener(view: View, listener: ItemClickListener?, item: Any?) {
    if (listener == null || item == null) {
        view.setOnClickListener(null)
    } else {
        view.setOnClickListener { listener.onItemClick(it, item) }
    }
}
