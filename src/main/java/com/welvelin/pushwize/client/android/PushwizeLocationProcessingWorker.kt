/*
 * Rebuilds a Location from the work input, asks the configured geotag provider for its geotags,
 * trims them by privacy level and sends both, asking WorkManager to retry when the call fails.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.location.Location
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Sends one location update that [PushwizeLocationManager.sendLocationUpdate] enqueued, with the
 * geotags of the configured provider cut to the privacy setting.
 */
class PushwizeLocationProcessingWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        val preferences = PushwizeLocationPreferences.getInstance(applicationContext)
        val location = Location("pushwize").apply {
            // A missing key reads as 0.0, so absent input gives a location at 0,0 with accuracy 0.
            latitude = inputData.getDouble(PushwizeConstants.INTENT_EXTRA_LOCATION_LATITUDE, 0.0)
            longitude = inputData.getDouble(PushwizeConstants.INTENT_EXTRA_LOCATION_LONGITUDE, 0.0)
            accuracy = inputData.getFloat(PushwizeConstants.INTENT_EXTRA_LOCATION_ACCURACY, 0f)
        }
        // Without a provider no geotags are sent; with one, a new instance is created by
        // reflection on every run.
        val geotags = preferences.geotagProvider?.let { provider ->
            limitToPrivacy(provider.newInstance().getGeotags(applicationContext, location), preferences.locationGeotagPrivacy)
        }
        return try {
            PushwizeLocationChangedApiCall(applicationContext, preferences, PushwizeLocation(location, geotags)).call()
            Result.success()
        } catch (e: PushwizeException) {
            // Only PushwizeException leads to a retry; other exceptions are not caught here.
            Result.retry()
        }
    }

    /**
     * Keeps the geotag parts down to the privacy level: COUNTRY keeps the country code only,
     * POSTAL_CODE keeps all.
     */
    private fun limitToPrivacy(geotags: PushwizeGeotags?, privacy: PushwizeGeotagPrivacy): PushwizeGeotags? {
        if (geotags == null || privacy == PushwizeGeotagPrivacy.NONE) return null
        // Relies on the enum order: LOCALITY (ordinal 4) keeps country, both administrative areas
        // and locality, and drops sub locality (5) and postal code (6).
        val level = privacy.ordinal
        return PushwizeGeotags(
            geotags.countryCode,
            geotags.administrativeArea.takeIf { level >= PushwizeGeotagPrivacy.ADMINISTRATIVE_AREA.ordinal },
            geotags.subAdministrativeArea.takeIf { level >= PushwizeGeotagPrivacy.SUB_ADMINISTRATIVE_AREA.ordinal },
            geotags.locality.takeIf { level >= PushwizeGeotagPrivacy.LOCALITY.ordinal },
            geotags.subLocality.takeIf { level >= PushwizeGeotagPrivacy.SUB_LOCALITY.ordinal },
            geotags.postalCode.takeIf { level >= PushwizeGeotagPrivacy.POSTAL_CODE.ordinal }
        )
    }
}
