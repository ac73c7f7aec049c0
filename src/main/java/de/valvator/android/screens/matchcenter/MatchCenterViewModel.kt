/*
 * Holds the match center's current tab index as LiveData, and postValue lets any thread update it,
 * with delivery on the main thread.
 */
package de.valvator.android.screens.matchcenter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

@StabilityInferred(parameters = 0)
class MatchCenterViewModel : ViewModel() {

    val tabIndex = MutableLiveData<Int>()

    fun updateTabIndex(value: Int) {
        tabIndex.postValue(value)
    }

}
