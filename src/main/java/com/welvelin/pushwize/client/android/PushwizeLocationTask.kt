package com.welvelin.pushwize.client.android

import android.content.Context

/**
 * A task that switches the location provider's updates on or off, with the request settings the
 * SDK uses.
 */
abstract class PushwizeLocationTask<T>(context: Context, private val locationPreferences: PushwizeLocationPreferences) :
    PushwizeBackgroundTask<T>(context, locationPreferences) {
    /** The accuracy asked of the provider, as stored by setLocationAccuracy. */
    val priority: Int
        get() = locationPreferences.locationAccuracy
    val smallestDisplacementMeters: Float = PushwizeConstants.LOCATION_DISPLACEMENT_METERS
    val longIntervalMillis: Long = PushwizeConstants.LOCATION_LONG_INTERVAL_MILLISECONDS
    val fastestIntervalMillis: Long = PushwizeConstants.LOCATION_FASTEST_INTERVAL_MILLISECONDS
}
