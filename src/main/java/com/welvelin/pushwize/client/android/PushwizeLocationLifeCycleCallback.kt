package com.welvelin.pushwize.client.android

import android.app.Activity
import android.util.Log

class PushwizeLocationLifeCycleCallback(private val locationManager: PushwizeLocationManager): PushwizeLifecycleCallback() {

    /**
     * Overridden activity life cycle callback function.
     * Starts the monitoring in the foreground.
     */
    override fun onActivityResumed(activity: Activity) {
        // Called on every resume relayed by the manager, not just the first.
        locationManager.startLocationMonitoring(activity)
        if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", "Start location monitoring in the foreground")
        }
    }

    /**
     * Overridden activity life cycle callback function.
     * Stops the monitoring if ACCESS_BACKGROUND_LOCATION permission is not granted,
     * otherwise keeps it running in the background.
     */
    override fun onActivityStopped(activity: Activity) {
        // Permission is checked at every stop, so granting background access later takes effect
        // the next time the app goes to the background.
        if (!PushwizeLocationPermissionHandler.hasBackgroundPermission(activity)) {
            locationManager.stopLocationMonitoring(activity)
            if (PushwizeLog.LOG_ENABLED) {
                Log.i("Pushwize", "The app has no ACCESS_BACKGROUND_LOCATION enabled, stopping background location updates.")
            }
        } else {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "Location updates running in the background")
            }
        }
    }

}
