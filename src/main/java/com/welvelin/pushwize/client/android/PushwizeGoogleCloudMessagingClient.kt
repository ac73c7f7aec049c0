/*
 * Fetches the Firebase token by blocking on its task, requires an FCM sender id in the
 * configuration and counts Firebase as ready once at least one FirebaseApp exists.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The Firebase Cloud Messaging provider, which [PushwizeCloudMessagingClient.provideClient] loads by
 * name. Its installation identifier is the advertising id.
 */
class PushwizeGoogleCloudMessagingClient(context: Context, preferences: PushwizePreferences) :
    PushwizeCloudMessagingClient(context, preferences, AdvertisingIdProvider()) {

    override val registrationId: String
        get() = try {
            // Tasks.await blocks the calling thread and throws when called on the main thread;
            // that and any token failure surface as PushwizeCloudMessagingException.
            Tasks.await(FirebaseMessaging.getInstance().token)
        } catch (e: Exception) {
            throw PushwizeCloudMessagingException("Failed to get the Firebase Cloud Messaging token.", e)
        }

    override fun getPushServiceType(): String = PushwizeConstants.PATH_ANDROID

    override fun validateConfiguration(pushwizeConfiguration: PushwizeConfiguration) {
        if (pushwizeConfiguration.fcmSender.isNullOrEmpty()) {
            throw PushwizeConfigurationException("The FCM sender id is not configured.")
        }
    }

    override fun checkServices() {
        if (FirebaseApp.getApps(context).isEmpty()) {
            throw PushwizeCloudMessagingException("Firebase is not initialized.")
        }
    }

    private class AdvertisingIdProvider : PushwizeUniqueInstallationIdentifierProvider {
        override fun getIdentifier(context: Context): String? = try {
            // Any failure, such as missing Play services, yields null instead of an exception.
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            null
        }
    }
}
