/*
 * Fetches the remote feature configuration in the background and copies its flags into the global
 * preferences. call() runs the configuration API call and hands the result to updateConfiguration.
 * A PushwizeCommunicationException is only logged, when logging is enabled, and leaves every
 * preference unchanged. The task always returns null, so callers get no result.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.util.Log
import com.welvelin.pushwize.client.android.PushwizeConstants.ERROR_MESSAGE_DISABLED_FEATURE_IN_APP

internal class PushwizeConfigurationTask(context: Context, preferences: PushwizeGlobalPreferences)
    : PushwizeBackgroundTask<Void?>(context, preferences) {
    override val name = "Configuration"

    override fun call(): Void? {
        val call = PushwizeConfigurationApiCall(context, preferences)
        try {
            val featureConfiguration = call.call()
            updateConfiguration(featureConfiguration, preferences)
        } catch (e: PushwizeCommunicationException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to update configuration. Reason: ${e.message} (${e.cause?.message})")
            }
        }
        return null
    }

    private fun updateConfiguration(pushwizeRemoteConfiguration: PushwizeRemoteConfiguration?,
                                    preferences: PushwizeGlobalPreferences) {
        // A null configuration writes nothing, so the stored settings stay as they were.
        if (pushwizeRemoteConfiguration == null) {
            return
        }
        // A missing location or statistics section leaves that stored flag untouched rather than
        // resetting it.
        pushwizeRemoteConfiguration.location?.let {
            preferences.setLocationSendingEnabled(it.isEnabled)
        }
        pushwizeRemoteConfiguration.deliveryStatistics?.let {
            preferences.setDeliveryStatisticsSendingEnabled(it.isEnabled)
        }
        // A missing inApp section counts as disabled. This code can turn in-app off but never
        // turns it back on.
        val inAppEnabled = pushwizeRemoteConfiguration.inApp?.isEnabled ?: false
        if (!inAppEnabled) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.w("Pushwize", ERROR_MESSAGE_DISABLED_FEATURE_IN_APP)
            }
            preferences.setInAppEnabled(false)
        }
        pushwizeRemoteConfiguration.encryption?.let {
            preferences.setEncryptionEnabled(it.isEnabled)
            preferences.setEncryptionRemotePublicKey(it.publicKey)
        } ?: preferences.setEncryptionEnabled(false)
        preferences.setMaximumPropertyCountPerDevice(pushwizeRemoteConfiguration.maximumPropertyCountPerDevice)
    }
}
