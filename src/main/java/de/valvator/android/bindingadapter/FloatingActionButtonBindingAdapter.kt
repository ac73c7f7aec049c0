/*
 * Binds the setIsFabSelected attribute directly to the selected state of a
 * FloatingActionMenuButton.
 */
package de.valvator.android.bindingadapter

import androidx.databinding.BindingAdapter
import de.galvovio.core.view.customViews.fabMenu.FloatingActionMenuButton

@BindingAdapter("setIsFabSelected")
fun FloatingActionMenuButton.setSelectedState(isSelected: Boolean) {
    this.isSelected = isSelected
}
