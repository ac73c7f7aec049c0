/*
 * Abstract base for push-provider clients that fetches a registration id from the concrete
 * provider, stores it in preferences and picks which provider to use. Each subclass supplies the
 * id, its service type, configuration checks and an availability check that runs while the object
 * is being built. The companion's provideClient loads the stored or default implementation by
 * reflection. If that fails with a PushwizeException, it tries the other provider once. register()
 * must run off the main thread and is synchronized per instance.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.util.Log
import androidx.annotation.WorkerThread

abstract class PushwizeCloudMessagingClient @Throws(PushwizeCloudMessagingException::class) constructor(val context: Context, val preferences: PushwizePreferences, val uniqueInstallationIdentifierProvider: PushwizeUniqueInstallationIdentifierProvider) {

    @get:Throws(PushwizeException::class)
    abstract val registrationId: String

    abstract fun getPushServiceType(): String

    abstract fun validateConfiguration(pushwizeConfiguration: PushwizeConfiguration)

    @Throws(PushwizeCloudMessagingException::class)
    abstract fun checkServices()

    init {
        // Runs during base construction, so a subclass whose push service is unavailable throws
        // here and no client object is produced.
        checkServices()
    }

    @WorkerThread
    @Synchronized
    fun register(): String {
        var registrationId: String
        try {
            // The subclass getter may throw PushwizeException, which is logged and rethrown as
            // PushwizeCloudMessagingException.
            registrationId = this.registrationId
        } catch (e: PushwizeException) {
            throw createAndLogException("Failed to get Instance ID token for Cloud Messaging.", e)
        }

        // Ids listed as invalid make register return "" without touching preferences, so any
        // previously stored id stays as it was.
        if (PushwizeConstants.INVALID_REGISTRATION_IDS.contains(registrationId)) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "New registration id ($registrationId) is not valid.")
            }
            return ""
        }

        try {
            if (registrationId.length > 0) {
                // Persist the registration id.
                preferences.setRegistrationId(registrationId)
            } else {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", "Empty registration ID received for Cloud Messaging.")
                }
            }
        } catch (e: RuntimeException) {
            // Runtime failures from the preferences write are logged and surfaced as a cloud
            // messaging exception instead of escaping raw.
            throw createAndLogException("Failed to perform book-keeping after registration.", e)
        }

        val oldRegistrationId = preferences.registrationId
        // An empty new id falls back to the stored one: provider returns "" and preferences hold
        // "abc" gives "abc"; with nothing stored it gives "".
        if (registrationId.length <= 0) {
            registrationId = if (oldRegistrationId == null) "" else oldRegistrationId
        }

        return registrationId
    }

    companion object {

        @JvmStatic
        @Synchronized
        fun provideClient(context: Context, preferences: PushwizePreferences): PushwizeCloudMessagingClient {
            var pushServiceType: String? = preferences.serviceType
            // With no stored service type, the Google implementation is tried first.
            pushServiceType = pushServiceType ?: "com.welvelin.pushwize.client.android.PushwizeGoogleCloudMessagingClient"

            return try {
                getCloudMessagingClient(context, pushServiceType, preferences)
            } catch (exceptionFromIntendedClient: PushwizeException) {
                // Fall back to the other cloud messaging implementation
                val intendedMessage: String
                val fallbackMessage: String
                val fallbackServiceTypeClassName: String
                // The fallback is always the other provider: a stored Huawei class falls back to
                // Google, and any other name, including the Google default, falls back to Huawei.
                if ("com.welvelin.pushwize.client.android.PushwizeHuaweiCloudMessagingClient" == pushServiceType) {
                    intendedMessage = "Huawei services module is not available."
                    fallbackMessage = "Play services module is not available."
                    fallbackServiceTypeClassName = "com.welvelin.pushwize.client.android.PushwizeGoogleCloudMessagingClient"
                } else {
                    intendedMessage = "Play services module is not available, checking Huawei services."
                    fallbackMessage = "Huawei services module is not available."
                    fallbackServiceTypeClassName = "com.welvelin.pushwize.client.android.PushwizeHuaweiCloudMessagingClient"
                }
                if (PushwizeLog.LOG_ENABLED) {
                    Log.w("Pushwize", intendedMessage)
                }

                try {
                    getCloudMessagingClient(context, fallbackServiceTypeClassName, preferences)
                } catch (exceptionFromFallbackClient: PushwizeException) {
                    if (PushwizeLog.LOG_ENABLED) {
                        Log.w("Pushwize", fallbackMessage)
                    }
                    throw PushwizeConfigurationException("Cloud mobile services are missing from project. Make sure you included either Google or Huawei modules")
                }

            }

        }

        /**
         * Only builds and logs the exception; callers decide to throw it.
         */
        @JvmStatic
        fun createAndLogException(message: String, cause: Throwable): PushwizeCloudMessagingException {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", message, cause)
            }

            return PushwizeCloudMessagingException(message, cause)
        }

        private fun getCloudMessagingClient(context: Context, className: String, preferences: PushwizePreferences): PushwizeCloudMessagingClient {
            // Constructor arguments are matched by their types, Context and PushwizePreferences,
            // and the loaded instance is cast to this base type.
            return PushwizeReflectionUtility().loadByReflection(className, PushwizeCloudMessagingClient::class, mapOf(Context::class to context, PushwizePreferences::class to preferences)) as PushwizeCloudMessagingClient
        }
    }
}
