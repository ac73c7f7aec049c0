package com.welvelin.pushwize.client.android

import android.content.Context
import android.location.Location
import java.util.Locale

/**
 * Public entry point of the SDK. The companion's getInstance overloads create and cache the single
 * instance, and they always build a PushwizeEngine.
 */
abstract class Pushwize {
    /**
     * Get the registration ID.
     *
     * @return the registration ID
     */
    public abstract val registrationId: String?

    /**
     * Retrieve the locale information for language.
     *
     * @return the locale
     */
    public abstract val language: Locale

    /**
     * Get (a copy of) the properties tags defined by you.
     *
     * @return tags a copy of the properties
     */
    public abstract val properties: Map<String, String>

    /**
     * Get a copy of the device secret.
     *
     * @return the device secret
     */
    public abstract val deviceSecret: String?

    /**
     * Check if the current registration is enabled for push notification delivery.
     *
     * @return true if the current registration is enabled for push, false otherwise
     */
    public abstract val isPushEnabled: Boolean

    /**
     * Check if the current registration is enabled for in app message delivery.
     *
     * @return true if the current registration is enabled for in app messages, false otherwise
     */
    abstract val isInAppEnabled: Boolean

    /**
     * Get (a copy of) the set of tags associated with the device.
     *
     * @return the tags
     */
    public abstract val tags: Set<String>

    /**
     * Get tags associated with the device at Pushwize Servers.
     *
     * @param listener the listener which will receive feedback
     */
    public abstract fun getServerTags(listener: PushwizeTagsRetrieverListener?)

    /**
     * Get the quiet time period.
     *
     * @return the quiet time period or null when not set
     */
    public abstract val quietTime: PushwizeQuietTime?

    /**
     * Enable quiet time with the given period.
     *
     * @param quietTime the quiet time period to set
     */
    abstract fun enableQuietTime(quietTime: PushwizeQuietTime?)

    /**
     * Disable quiet time.
     */
    abstract fun disableQuietTime()

    /**
     * Send a ping to Pushwize.
     */
    abstract fun ping()

    /**
     * Send a ping to Pushwize.
     *
     * @param listener the listener which will receive feedback
     */
    abstract fun ping(listener: PushwizeTaskListener?)

    /**
     * Send delivery statistics to Pushwize.
     *
     * @param requestId id of the push request that was delivered
     * @param deliveryStatisticsEvent the type of event that occurred
     */
    abstract fun sendDeliveryStatistics(
        requestId: Long,
        deliveryStatisticsEvent: PushwizeDeliveryStatisticsEvent
    )

    /**
     * Obtain the builder class for the notifications that are shown for push messages.
     *
     * @return the builder class for push notifications
     */
    public abstract val notificationBuilder: Class<out PushNotificationBuilder>

    /**
     * Set a builder for push notifications.
     *
     * @param builder a notification builder class, or null
     */
    abstract fun setNotificationBuilder(builder: Class<out PushNotificationBuilder>?)

    /**
     * Obtain a geotag provider for the Pushwize SDK for Android.
     *
     * @return a geotag provider
     */
    /**
     * Set a provider of geo tags.
     *
     * @param pushwizeGeotagProvider a geotag provider
     */
    public abstract var geotagProvider: Class<out PushwizeGeotagProvider>?

    /**
     * Report the current location once.
     *
     * @param location the location to report
     */
    abstract fun sendLocation(location: Location)

    /**
     * Enable automatic background reporting.
     */
    abstract fun enableAutomaticBackgroundLocationReporting()

    /**
     * Disable automatic background reporting, if it was running.
     */
    abstract fun disableAutomaticBackgroundLocationReporting()

    /**
     * Set the location accuracy to obtain.
     *
     * @param locationAccuracy the location accuracy
     */
    abstract fun setLocationAccuracy(locationAccuracy: Int)

    /**
     * Set the location geotag privacy to use.
     *
     * @param pushwizeGeotagPrivacy geotag privacy to use
     */
    abstract fun setLocationGeotagPrivacy(pushwizeGeotagPrivacy: PushwizeGeotagPrivacy)

    /**
     * Set the location privacy decimals to use.
     *
     * @param locationPrivacyDecimals the location privacy decimals
     */
    abstract fun setLocationPrivacyDecimals(locationPrivacyDecimals: Int)

    /**
     * Check if sending of location information is enabled.
     *
     * @return true if sending location information is enabled, false otherwise
     */
    abstract val isLocationEnabled: Boolean

    /**
     * Check if sending of location information in the background is enabled.
     *
     * @return true if enabled, false otherwise
     */
    abstract val isAutomaticBackgroundLocationReportingEnabled: Boolean

    /**
     * Create a registration edit and commit instance.
     *
     * @return an editor for the registration
     */
    abstract fun editRegistration(): PushwizeRegistrationEditor

    /**
     * Get the app version name.
     *
     * @return version name
     */
    abstract val versionName: String

    /**
     * Get the app version code.
     *
     * @return version code
     */
    abstract val versionCode: Int

    /**
     * Related Inbox Manager, to work with the messages in the Inbox
     */
    public var inboxManager: PushwizeInboxManager? = null

    companion object {
        /**
         * Holds whichever engine was built last, whether from a properties file or from a
         * configuration.
         */
        private var instance: Pushwize? = null
        /**
         * Null when the instance was built from a PushwizeConfiguration, so any later
         * properties-based call rebuilds.
         */
        private var usedPropertiesFileName: String? = null

        /**
         * Obtain an instance of the Pushwize object.
         *
         * <p>The properties filename used is &quot;pushwize.properties&quot;.
         *
         * <p>This call may create a new instance when needed but will not create multiple instances of
         * the object.
         *
         * @param context a context
         * @return the service
         */
        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): Pushwize {
            // Returns the existing instance no matter which file or configuration built it. The
            // default "pushwize.properties" is loaded only when no instance exists yet.
            return instance ?: getInstance(context, "pushwize.properties")
        }

        /**
         * Obtain an instance of the Pushwize object.
         *
         * <p>This call may create a new instance when needed but will not create multiple instances of
         * the object.
         *
         * @param context     a context
         * @param propertyFileName properties filename to use
         * @return the service
         */
        @Synchronized
        @JvmStatic
        fun getInstance(
            context: Context,
            propertyFileName: String
        ): Pushwize {
            // Rebuilds when the requested file name differs from the last one used. This includes
            // the case where the current instance came from a configuration and the recorded name
            // is null. The previous engine is simply dropped.
            if (instance == null || propertyFileName != usedPropertiesFileName) {
                instance = getInstanceFromProperties(context, propertyFileName)
            }
            // instance is a mutable property, so Kotlin cannot smart-cast it to non-null. The
            // elvis gives the non-null return type.
            return instance
                ?: getInstanceFromProperties(context, propertyFileName)
        }

        /**
         * Obtain an instance of the Pushwize object.
         *
         * <p>This call may create a new instance when needed but will not create multiple instances of
         * the object.
         *
         * @param context       a context
         * @param configuration configuration to use
         * @return the service
         */
        @Synchronized
        @JvmStatic
        fun getInstance(
            context: Context,
            configuration: PushwizeConfiguration
        ): Pushwize {
            // Compares against the configuration stored in PushwizePreferences, using
            // PushwizeConfiguration equality. It does not compare against a value kept in this
            // class.
            val preferences = PushwizePreferences.getInstance(context)
            if (instance == null
                || configuration != preferences.pushwizeConfiguration
            ) {
                // Replacing the instance does not touch usedPropertiesFileName here.
                // getInstanceFromConfiguration resets it.
                instance = getInstanceFromConfiguration(context, configuration)
            }
            return instance
                ?: getInstanceFromConfiguration(context, configuration)
        }

        /**
         * Resets the recorded file name so that a following properties-based call with any name
         * builds a new engine.
         */
        private fun getInstanceFromConfiguration(
            context: Context,
            configuration: PushwizeConfiguration
        ): Pushwize {
            usedPropertiesFileName = null
            return PushwizeEngine(context, configuration)
        }

        /**
         * The configuration is parsed before the file name is recorded. If fromProperties throws,
         * both the name and the cached instance stay as they were.
         */
        private fun getInstanceFromProperties(
            context: Context,
            propertiesFilename: String
        ): Pushwize {
            val configuration =
                PushwizeConfiguration.fromProperties(context, propertiesFilename)
            usedPropertiesFileName = propertiesFilename
            return PushwizeEngine(context, configuration)
        }

        /**
         * Convenience extension to use on the instance of [Pushwize].
         * Example:
         * ```
         * pushwize.edit {
         *     enablePush()
         * }
         * ```
         * Creates an editor for the given [Pushwize], applies [action] to it
         * and then commits the changes, reporting to [listener].
         */
        inline fun Pushwize.edit(listener: PushwizeTaskListener? = null, action: PushwizeRegistrationEditor.() -> Unit) {
            // Creates a fresh editor, applies action, then commits with listener. Commit runs even
            // when action changes nothing. If action throws, nothing is committed. Being declared
            // in the companion, callers import Pushwize.Companion.edit.
            this.editRegistration().apply(action).commit(listener)
        }
    }
}
