/*
 * Mostly a thin layer: getters read the stored preferences, location calls go to the location
 * manager, and server work is queued as tasks. Construction stores the configuration, hooks the
 * lifecycle callbacks once a process, then queues a configuration task and a ping; as the executor
 * has one worker thread, the configuration task finishes before the ping starts. The execute
 * helper drops a task's result and passes only success or failure on.
 */
package com.welvelin.pushwize.client.android

import android.app.Application
import android.content.Context
import android.location.Location
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.Locale

/**
 * The implementation of [Pushwize] that [Pushwize.getInstance] creates. It stores the configuration,
 * hooks the SDK's lifecycle callbacks into the app and runs every server call on the
 * [PushwizeExecutor].
 */
internal class PushwizeEngine(context: Context, configuration: PushwizeConfiguration) : Pushwize() {
    /**
     * The application context is kept so that the engine, which outlives any screen, holds no
     * activity.
     */
    private val context: Context = context.applicationContext
    private val preferences: PushwizePreferences = PushwizePreferences.getInstance(this.context)
    private val locationManager: PushwizeLocationManager = PushwizeLocationManager.getInstance(this.context)

    init {
        // Set first so every later step logs, or not, by this configuration.
        PushwizeLog.LOG_ENABLED = configuration.isDebug
        preferences.setPushwizeConfiguration(configuration)
        inboxManager = PushwizeInboxManagerEngine.getInstance(this.context)
        registerLifecycleCallbacks(this.context)
        // No listener: a failure is only logged, and only when logging is on.
        execute(PushwizeConfigurationTask(this.context, preferences), null)
        // A new engine, as after a restart or boot, registers again when the token or the data
        // changed, or pings.
        ping()
    }

    override val registrationId: String? get() = preferences.registrationId
    override val language: Locale get() = preferences.language
    /**
     * A new map is returned, so changes a caller makes do not reach the stored properties.
     */
    override val properties: Map<String, String> get() = HashMap(preferences.properties)
    override val deviceSecret: String? get() = preferences.deviceSecret
    override val isPushEnabled: Boolean get() = preferences.isPushEnabled
    override val isInAppEnabled: Boolean get() = preferences.isInAppEnabled
    override val tags: Set<String> get() = preferences.tags
    override val quietTime: PushwizeQuietTime? get() = preferences.quietTime

    override fun getServerTags(listener: PushwizeTagsRetrieverListener?) {
        // Goes to the executor directly rather than through execute, so the listener receives the
        // task's result instead of a bare success.
        PushwizeExecutor.getInstance().executeTask(PushwizeTagsRetrieverApiCall(context, preferences), listener)
    }

    override fun enableQuietTime(quietTime: PushwizeQuietTime?) {
        // A null quiet time turns quiet time off rather than storing null.
        if (quietTime == null) disableQuietTime() else preferences.setQuietTime(quietTime)
    }

    override fun disableQuietTime() = preferences.disableQuietTime()

    override fun ping() = ping(null)

    /**
     * The same task runs from init, so every new engine syncs or pings once.
     */
    override fun ping(listener: PushwizeTaskListener?) =
        execute(PushwizeSynchronizationOrPingTask(context, preferences), listener)

    override fun sendDeliveryStatistics(requestId: Long, deliveryStatisticsEvent: PushwizeDeliveryStatisticsEvent) =
        PushwizeDeliveryStatisticsManager.sendDeliveryStatistics(context, preferences, requestId, deliveryStatisticsEvent)

    override val notificationBuilder: Class<out PushNotificationBuilder>
        get() = preferences.pushNotificationBuilder as Class<out PushNotificationBuilder>

    override fun setNotificationBuilder(builder: Class<out PushNotificationBuilder>?) =
        preferences.setPushNotificationBuilder(builder)

    override var geotagProvider: Class<out PushwizeGeotagProvider>?
        get() = locationManager.geotagProvider
        set(value) {
            locationManager.geotagProvider = value
        }

    @Suppress("MissingPermission")
    override fun sendLocation(location: Location) = locationManager.sendLocationUpdate(context, location)

    override fun enableAutomaticBackgroundLocationReporting() {
        // The setting is stored as well as applied, so it is held beyond this call; disabling
        // below clears it the same way.
        preferences.setAutomaticLocationUpdatesEnabled(true)
        locationManager.startLocationMonitoring(context)
    }

    override fun disableAutomaticBackgroundLocationReporting() {
        preferences.setAutomaticLocationUpdatesEnabled(false)
        locationManager.stopLocationMonitoring(context)
    }

    override fun setLocationAccuracy(locationAccuracy: Int) = locationManager.setLocationAccuracy(locationAccuracy)

    override fun setLocationGeotagPrivacy(pushwizeGeotagPrivacy: PushwizeGeotagPrivacy) =
        locationManager.setLocationGeotagPrivacy(pushwizeGeotagPrivacy)

    override fun setLocationPrivacyDecimals(locationPrivacyDecimals: Int) =
        locationManager.setLocationPrivacyDecimals(locationPrivacyDecimals)

    override val isLocationEnabled: Boolean get() = preferences.isLocationSendingEnabled
    override val isAutomaticBackgroundLocationReportingEnabled: Boolean
        get() = preferences.automaticLocationUpdatesEnabled

    override fun editRegistration(): PushwizeRegistrationEditor =
        PushwizeRegistrationEditorImplementation(context, preferences)

    override val versionName: String
        get() = PushwizeCommonUtility.getPackageInfo(context)?.versionName ?: ""

    override val versionCode: Int
        get() = PushwizeCommonUtility.getAppVersionCode(context).toInt()

    companion object {
        // Shared by all engines of the process, so a second engine does not add the callbacks
        // again.
        private var callbacksRegistered = false

        /**
         * The activity callbacks go to the manager, which hands the process's foreground and
         * background moves to the ping, delivery statistics, inbox and location callbacks. Done
         * once a process.
         */
        @Synchronized
        private fun registerLifecycleCallbacks(context: Context) {
            if (callbacksRegistered) return
            // Set before the steps below, so a step that throws is not retried by a later engine.
            callbacksRegistered = true
            // Four callbacks are added to the one manager, which is then hooked both to activities
            // and, where possible, to the process lifecycle.
            val manager = PushwizeLifecycleCallbackManager.getInstance()
            manager.addPushwizeLifecycleCallback(PushwizePingLifeCycleCallback())
            manager.addPushwizeLifecycleCallback(PushwizeDeliveryStatisticsLifeCycleCallback())
            manager.addPushwizeLifecycleCallback(PushwizeInboxLifecycleCallback())
            manager.addPushwizeLifecycleCallback(PushwizeLocationLifeCycleCallback(PushwizeLocationManager.getInstance(context)))
            (context as? Application)?.registerActivityLifecycleCallbacks(manager)
            try {
                ProcessLifecycleOwner.get().lifecycle.addObserver(manager)
            } catch (e: IllegalStateException) {
                // addObserver must run on the main thread; off it, only the activity callbacks
                // are hooked.
                if (PushwizeLog.LOG_ENABLED) Log.w("Pushwize", "Process lifecycle not observed.", e)
            }
        }

        /**
         * Runs a task on the executor and reports its end to a task listener.
         */
        @JvmStatic
        fun <T> execute(task: PushwizeBackgroundTask<T>, listener: PushwizeTaskListener?) {
            // Adapts the task's typed listener to the untyped task listener; both calls run on the
            // executor's worker thread.
            PushwizeExecutor.getInstance().executeTask(task, object : PushwizeListener<T> {
                override fun onSuccess(result: T?) {
                    listener?.onSuccess()
                }

                override fun onFailure(cause: Throwable) {
                    listener?.onFailure(cause)
                }
            })
        }
    }
}
