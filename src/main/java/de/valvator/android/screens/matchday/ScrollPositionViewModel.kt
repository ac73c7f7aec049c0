/*
 * Holds a scroll position and offset that survive configuration changes.
 */
package de.valvator.android.screens.matchday

import androidx.lifecycle.ViewModel

class ScrollPositionViewModel : ViewModel() {
    var position : Int = 0
    var offset : Int = 0
}
