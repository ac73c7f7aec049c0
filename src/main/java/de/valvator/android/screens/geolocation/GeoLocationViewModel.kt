/*
 * Hands a screen the device location as LiveData from a repository built on the application
 * context, and stops that repository's location updates once the view model is cleared.
 */
package de.valvator.android.screens.geolocation

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import de.valvator.android.data.repositories.GeoLocationRepository

class GeoLocationViewModel( application: Application ) : AndroidViewModel( application )
{
    private val repository = GeoLocationRepository( application.applicationContext )

    fun getLocation(): LiveData<Location?> = repository.getLocationLiveData()

    override fun onCleared()
    {
        super.onCleared()
        repository.stopLocationUpdates()
    }
}
