/*
 * Streams the device location as LiveData from the fused location provider. The constructor runs
 * the whole setup in order, so the client, request and callback exist before updates are
 * requested, and updates start at once. With a location permission, updates arrive through the
 * callback on the constructing thread's looper and are posted to the LiveData. Without one, only a
 * single last known location is fetched. Callers observe the LiveData and call stopLocationUpdates
 * to remove the callback.
 */
package de.valvator.android.data.repositories

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

class GeoLocationRepository(private val context: Context) {

    private val locationData = MutableLiveData<Location?>(null)
    private lateinit var locationCallback: LocationCallback
    private lateinit var locationRequest: LocationRequest
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    init {
        createFusedClient()
        createLocationRequest()
        createSettingsRequest()
        createLocationCallback()
        createSettingsClient()
        requestLocationUpdates()
    }

    private fun createFusedClient() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    }

    private fun createLocationCallback() {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // postValue lets the callback deliver from any thread.
                locationData.postValue(locationResult.lastLocation)
            }
        }
    }

    private fun createLocationRequest() {
        // Asks for an update about every 1000 ms, accepts them as often as every 500 ms, and uses
        // balanced power accuracy.
        locationRequest = LocationRequest.create().apply {
            setInterval(1000)
            setFastestInterval(500)
            setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        }
    }

    private fun createSettingsRequest() {
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        val locationSettingsRequest = builder.build()
    }

    private fun createSettingsClient() {
        val settingsClient = LocationServices.getSettingsClient(context)
    }


    private fun requestLocationUpdates() {
        // Updates are requested when either fine or coarse permission is granted; the fallback
        // runs only when both are missing.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without a location permission only the last known location is queried and the value is reset
            fusedLocationProviderClient.lastLocation.addOnSuccessListener { locationData.postValue(it) }
            // The success listener runs only after the task completes, so observers get null first
            // and the last known location afterwards, if the task succeeds.
            locationData.postValue(null)
        } else {
            // Looper.myLooper() is null on a thread without a looper, so constructing this
            // repository on such a thread throws here.
            val looper = Looper.myLooper()!!

            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                looper
            )
        }
    }

    fun getLocationLiveData(): LiveData<Location?> {
        return locationData
    }

    fun stopLocationUpdates() {
        // Removes the one callback registered at construction; without this call the provider
        // keeps delivering updates.
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }


}
