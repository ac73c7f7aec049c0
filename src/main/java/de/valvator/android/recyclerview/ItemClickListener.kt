package de.valvator.android.recyclerview

import android.view.View

/**
 * Receives the clicks on a bound row: the clicked view and the item the row shows.
 */
interface ItemClickListener {
    fun onItemClick(clickedView: View, clickedItem: Any)
}
