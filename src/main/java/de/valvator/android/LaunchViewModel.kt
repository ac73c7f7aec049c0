/*
 * Exposes the repository's launch info as LiveData and derives from each emission whether the
 * match-day state differs from the stored preference, updating that preference along the way.
 */
package de.valvator.android

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import de.valvator.android.data.SharedPrefsData
import de.valvator.android.data.model.LaunchInfo
import de.valvator.android.data.repositories.LaunchRepository

class LaunchViewModel : ViewModel() {

    val launchInfo: LiveData<LaunchInfo> = LaunchRepository.launchInfo.asLiveData()
    val hasMatchDayStatusChanged: LiveData<Boolean> = Transformations.map(launchInfo) {
        val inMatchDay = it.inMatchDay // inMatchDay returns always a value - it could be true or false
        // The stored value is rewritten on a change, so a repeat reports false; stored false, new
        // true gives true, then true again gives false.
        if (inMatchDay != SharedPrefsData.isMatchDay) {
            SharedPrefsData.isMatchDay = inMatchDay
            true
        } else {
            false
        }
    }
}
