/*
 * Collects launch info from the repository on the IO dispatcher and publishes each value through a
 * state flow. Each value is also copied field by field into several shared-preferences holders. If
 * the collection throws, the handler logs the message and the collecting coroutine ends with no
 * retry.
 */
package de.valvator.android.common.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.SharedPrefsData
import de.valvator.android.data.SharedPrefsMatchDay
import de.valvator.android.data.SharedPrefsNetradio
import de.valvator.android.data.model.LaunchInfo
import de.valvator.android.data.repositories.LaunchRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class LaunchViewModel : ViewModel() {

    /**
     * Stays null until the repository emits for the first time, so collectors must handle the null
     * case.
     */
    private val mutableLaunchInfo: MutableStateFlow<LaunchInfo?> = MutableStateFlow(null)
    val launchInfo: StateFlow<LaunchInfo?> = mutableLaunchInfo.asStateFlow()

    init {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.e("Got exception from launch call: ${throwable.message}")
        }

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            LaunchRepository.launchInfo.collectLatest { launchInfo ->
                mutableLaunchInfo.value = launchInfo
                // Each preference is compared before it is written, so unchanged values are not
                // stored again on every emission.
                if (SharedPrefsNetradio.lastLaunchInfo != launchInfo) {
                    SharedPrefsNetradio.lastLaunchInfo = launchInfo
                }
                // The home screen opens on the match day's page on a match day (HomeViewModel.defaultPage).
                if (SharedPrefsData.isMatchDay != launchInfo.isMatchDay) {
                    SharedPrefsData.isMatchDay = launchInfo.isMatchDay
                }
                val matchDayLive = launchInfo.isMatchDayLive
                if (SharedPrefsMatchDay.isMatchDayLive != matchDayLive) {
                    SharedPrefsMatchDay.isMatchDayLive = matchDayLive
                }
                val matchDayStreamAvailable = launchInfo.isMatchDayStreamAvailable
                if (SharedPrefsMatchDay.isMatchDayStreamAvailable != matchDayStreamAvailable) {
                    SharedPrefsMatchDay.isMatchDayStreamAvailable = matchDayStreamAvailable
                }
                // With no match end, 0 is stored. For example, a null matchEnd() stores 0L, while
                // an end instant stores its epoch milliseconds.
                val lastkKnownMatchEnd = launchInfo.matchEnd()?.toEpochMilli() ?: 0L
                if (SharedPrefsMatchDay.lastKnownMatchEnd != lastkKnownMatchEnd) {
                    SharedPrefsMatchDay.lastKnownMatchEnd = lastkKnownMatchEnd
                }
                // This uses the same nullness as the line above, so whenever hasUpcomingMatch is
                // false, lastKnownMatchEnd holds 0.
                val hasUpcomingMatches = launchInfo.matchEnd() != null
                if (SharedPrefsMatchDay.hasUpcomingMatch != hasUpcomingMatches) {
                    SharedPrefsMatchDay.hasUpcomingMatch = hasUpcomingMatches
                }
            }
        }
    }
}
