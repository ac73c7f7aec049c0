/*
 * Starts fused location updates, delivered by broadcast to the shared pendingIntent, using
 * priority, displacement and interval settings inherited from the parent task.
 */
package com.welvelin.pushwize.client.android

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.Task

internal class PushwizePlayServicesLocationEnableTask(
    context: Context,
    preferences: PushwizeLocationPreferences
) : PushwizePlayServicesLocationTask(context, preferences) {
    override val name: String
        get() = "Enable location updates"

    @WorkerThread
    override fun performTask(client: FusedLocationProviderClient): Task<Void?> {
        // The smallest displacement filters updates by distance moved, while the interval and the
        // fastest interval set the normal and maximum delivery rates.
        val request: LocationRequest =
            LocationRequest.create()
                .setPriority(priority)
                .setSmallestDisplacement(smallestDisplacementMeters)
                .setInterval(longIntervalMillis)
                .setFastestInterval(fastestIntervalMillis)

        // Either fine or coarse location is enough. The exception is thrown only when both are
        // denied, and before Play Services is asked, so call() fails instead of returning a task.
        if ((ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
            &&
            (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            throw PushwizeException("The app has no location permissions")
        }

        return client.requestLocationUpdates(
            request,
            pendingIntent
        )
    }
}
