/*
 * No-op ItemClickListener used as the adapter default, so clicks are ignored.
 */
package de.valvator.android.recyclerview

import android.view.View

object DefaultClickListener: ItemClickListener {
    override fun onItemClick(clickedView: View, clickedItem: Any) {

    }
}
