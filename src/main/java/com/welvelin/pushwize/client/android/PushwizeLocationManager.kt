package com.welvelin.pushwize.client.android

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.util.Log
import androidx.annotation.RequiresPermission
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.reflect.KClass

/**
 * Keeps track of Pushwize related location information such as coordinates and privacy settings.
 */
class PushwizeLocationManager private constructor(context: Context, private val taskExecutor: PushwizeExecutor) {

    private val preferences = PushwizeLocationPreferences.getInstance(context)

    /**
     * Tracks monitoring for this process only; it is not stored, so it starts false after every
     * restart.
     */
    private val isLocationMonitoringRunning = AtomicBoolean(false)

    companion object {
        private const val ERROR_LOC_NOT_ENABLED = "Location sending is not enabled for this application."
        private const val ERROR_LOC_UPDATE_NOT_ENABLED = "Location update is not enabled, won't start location monitoring."

        @SuppressLint("StaticFieldLeak")
        private var instance: PushwizeLocationManager? = null

        /**
         * Returns the singleton instance of the [PushwizeLocationManager] class.
         *
         * @param context The application context or an activity context.
         * @return The singleton instance of the [PushwizeLocationManager] class.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): PushwizeLocationManager {
            // Created once under the class lock. Later calls ignore their context, because only
            // the first one is used to build the preferences.
            if (instance == null) {
                instance = PushwizeLocationManager(context, PushwizeExecutor.getInstance())
            }
            return instance!!
        }
    }

    /**
     * Creates a task to disable location collection, depending on whether we are using GMS or HMS.
     *
     * @param context The application context or an activity context.
     * @return A <code>PushwizeLocationTask</code> object for location collection deactivation.
     */
    private fun getLocationDisableTask(context: Context): PushwizeLocationTask<*> {
        // The Play Services task is tried first, so it is used whenever both modules are present.
        // Each failure is swallowed so that the next provider can be tried.
        try {
            return getLocationTask(
                context,
                "com.welvelin.pushwize.client.android.PushwizePlayServicesLocationDisableTask"
            )
        } catch (ignored: PushwizeConfigurationException) {
        }
        try {
            return getLocationTask(
                context,
                "com.welvelin.pushwize.client.android.PushwizeHuaweiServicesLocationDisableTask"
            )
        } catch (ignored: PushwizeConfigurationException) {
        }
        // Reached only when neither disable task class could be loaded.
        throw PushwizeConfigurationException(
            "Cloud mobile services are missing from project. " +
                    "Make sure you included either Google or Huawei modules"
        )
    }

    /**
     * Creates a task to enable location collection, depending on whether we are using GMS or HMS.
     *
     * @param context The application context or an activity context.
     * @return A <code>PushwizeLocationTask</code> object for location collection activation.
     */
    private fun getLocationEnableTask(context: Context): PushwizeLocationTask<*> {
        // Same lookup order as the disable task: Play Services first, then Huawei.
        try {
            return getLocationTask(
                context,
                "com.welvelin.pushwize.client.android.PushwizePlayServicesLocationEnableTask"
            )
        } catch (ignored: PushwizeConfigurationException) {
        }
        try {
            return getLocationTask(
                context,
                "com.welvelin.pushwize.client.android.PushwizeHuaweiServicesLocationEnableTask"
            )
        } catch (ignored: PushwizeConfigurationException) {
        }
        throw PushwizeConfigurationException("Cloud mobile services are missing from project. Make sure you included either Google or Huawei modules")
    }

    /**
     * Composes a [PushwizeLocationTask] given the class name.
     *
     * @param context The application context or an activity context.
     * @return A [PushwizeLocationTask] object for location collection toggling.
     */
    @Throws(PushwizeConfigurationException::class)
    private fun getLocationTask(context: Context, className: String): PushwizeLocationTask<*> {
        try {
            // The LinkedHashMap keeps the Context-then-preferences insertion order when the map is
            // passed on.
            val ctorParams: MutableMap<KClass<*>, Any?> = LinkedHashMap()
            ctorParams[Context::class] = context
            ctorParams[PushwizeLocationPreferences::class] = preferences
            return PushwizeReflectionUtility().loadByReflection(
                className,
                PushwizeLocationTask::class,
                ctorParams
            ) as PushwizeLocationTask<*>
        } catch (e: PushwizeException) {
            // Every PushwizeException becomes a configuration exception, which is what the enable
            // and disable lookups catch in order to fall back to the next provider.
            throw PushwizeConfigurationException(String.format("Location task not found: %s", className))
        }
    }

    /**
     * Rounds a coordinate to a number of decimal points.
     *
     * @param decimalPoints The number of decimal points.
     * @param coordinate    The coordinate value to be rounded.
     * @return The rounded coordinate value.
     */
    private fun roundCoordinateToDecimalPoints(decimalPoints: Int, coordinate: Double): Double {
        // Example with 3 decimals: 52.370216 * 1000 = 52370.216, which rounds to 52370, giving
        // 52.37. With 0 decimals the result is whole degrees, and a negative count rounds to tens.
        // A NaN coordinate makes roundToLong throw.
        val multiplier = 10.0.pow(decimalPoints.toDouble())
        val valueAsDecimals = coordinate * multiplier
        val roundedValueAsDecimals = valueAsDecimals.roundToLong()
        return roundedValueAsDecimals / multiplier
    }

    /**
     * Clears previously uploaded location information.
     *
     * @param context The application context or an activity context.
     */
    fun clearUserLocationOnServer(context: Context) {
        try {
            val task = PushwizeClearLocationApiCall(context, preferences)
            // A configuration failure is only logged and nothing is retried.
            taskExecutor.executeTask(task, null)
        } catch (e: PushwizeConfigurationException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.w("Pushwize", "Failed to clear location information.", e)
            }
        }
    }

    /**
     * Returns the custom <code>PushwizeGeotagProvider</code> implementation.
     *
     * @return The custom <code>PushwizeGeotagProvider</code> class implementation.
     */
    var geotagProvider: Class<out PushwizeGeotagProvider>?
        get() = preferences.geotagProvider
        set(provider) {
            preferences.geotagProvider = provider
        }

    @RequiresPermission(anyOf = ["android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"])
    fun sendLocationUpdate(context: Context, location: Location) {
        // When sending is disabled the update is dropped, not queued for later.
        if (!preferences.isLocationSendingEnabled) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.i("Pushwize", ERROR_LOC_NOT_ENABLED)
            }

            return
        }

        // Coordinates are rounded here, before enqueueing, so the worker input never carries more
        // precision than the privacy setting allows. Accuracy is passed through unrounded.
        val currentDecimals = preferences.locationPrivacyDecimals
        val inputData = Data.Builder()
            .putDouble("com.welvelin.pushwize.client.android.location.latitude", roundCoordinateToDecimalPoints(currentDecimals, location.latitude))
            .putDouble("com.welvelin.pushwize.client.android.location.longitude", roundCoordinateToDecimalPoints(currentDecimals, location.longitude))
            .putFloat("com.welvelin.pushwize.client.android.location.accuracy", location.accuracy)
            .build()

        // Every update becomes its own one-time request with no constraints, and repeated calls
        // are not merged.
        val locationUpdateRequest = OneTimeWorkRequest.Builder(PushwizeLocationProcessingWorker::class.java)
            .setInputData(inputData)
            .build()

        WorkManager.getInstance(context).enqueue(locationUpdateRequest)
    }

    /**
     * Sets the location accuracy setting.
     *
     * @param accuracy The location accuracy value to store.
     */
    fun setLocationAccuracy(accuracy: Int) {
        preferences.locationAccuracy = accuracy
    }

    /**
     * Controls if a geotag is to be attached to location coordinates before they are uploaded.
     *
     * @param pushwizeGeotagPrivacy Privacy level of geotag data.
     */
    fun setLocationGeotagPrivacy(pushwizeGeotagPrivacy: PushwizeGeotagPrivacy) {
        preferences.locationGeotagPrivacy = pushwizeGeotagPrivacy
    }

    /**
     * Sets the number of decimal points for coordinates when uploading them to Pushwize.
     *
     * @param locationPrivacyDecimals The number of decimal points.
     */
    fun setLocationPrivacyDecimals(locationPrivacyDecimals: Int) {
        preferences.locationPrivacyDecimals = locationPrivacyDecimals
    }

    /**
     * Starts the automatic location monitoring.
     *
     * @param context The application context or an activity context.
     */
    @SuppressLint("InlinedApi")
    fun startLocationMonitoring(context: Context) {
        val isLocationSendingEnabled = preferences.isLocationSendingEnabled
        val isAutomaticLocationUpdateEnabled = preferences.automaticLocationUpdatesEnabled
        // Both sending and automatic updates must be enabled. The log names the first of the two
        // that is off.
        if (!isLocationSendingEnabled || !isAutomaticLocationUpdateEnabled) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.i(
                    "Pushwize", if (!isLocationSendingEnabled) ERROR_LOC_NOT_ENABLED else ERROR_LOC_UPDATE_NOT_ENABLED
                )
            }

            return
        }

        // compareAndSet lets only one caller run the enable task until stop is called. The flag
        // stays set even when no task could be built, so stop must run before start tries again.
        if (isLocationMonitoringRunning.compareAndSet(false, true)) {
            try {
                val task = getLocationEnableTask(context)
                taskExecutor.executeTask(task, null)
            } catch (e: PushwizeConfigurationException) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", "Invalid location task used", e)
                }
            }
        }
    }

    /**
     * Stops the automatic location monitoring.
     *
     * @param context The application context or an activity context.
     */
    fun stopLocationMonitoring(context: Context) {
        // The disable task runs only if start set the flag in this process. After a restart, stop
        // does nothing until start has run again.
        if (isLocationMonitoringRunning.compareAndSet(true, false)) {
            try {
                val task = getLocationDisableTask(context)
                taskExecutor.executeTask(task, null)
            } catch (e: PushwizeConfigurationException) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", "Invalid location task used", e)
                }
            }
        }
    }
}
