/*
 * Checks whether the host of a net radio URL is reachable and exposes the result as LiveData.
 * setNetRadioUrl posts a URL; observeAvailability switch-maps each URL to a coroutine on the IO
 * dispatcher that posts the check result into one shared availability LiveData, which the mapping
 * returns.
 */
package de.valvator.android.screens.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import de.valvator.android.extensions.isHostAvailable

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NetRadioViewModel : ViewModel() {

    private val urlLiveData = MutableLiveData<String>()

    private val availabilityLiveData = MutableLiveData<Boolean>()

    fun setNetRadioUrl(netRadioUrl: String) {
        // postValue lets any thread call this; observers receive it later on the main thread.
        urlLiveData.postValue(netRadioUrl)
    }

    fun observeAvailability(): LiveData<Boolean> {
        // Launched checks are never cancelled, so a slow check for an older URL can post after a
        // newer one.
        return Transformations.switchMap(urlLiveData) { url ->
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val available = URL(url).isHostAvailable()
                    availabilityLiveData.postValue(available)
                }
            }
            availabilityLiveData
        }
    }
}
