/*
 * Handles a broadcast by rebuilding the Pushwize engine from the configuration saved in
 * preferences, then logging whether location sending is enabled. If reading that configuration
 * throws PushwizeConfigurationException, it logs the error and returns before checking location.
 */
package com.welvelin.pushwize.client.android

import android.content.BroadcastReceiver
import com.welvelin.pushwize.client.android.PushwizeLog.LOG_ENABLED
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * This is a simple class that will re-initialize the pushwize engine after boot and log the state of the location
 * based pushes.
 */
class PushwizeBootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (LOG_ENABLED) {
            Log.i("Pushwize", "Pushwize received boot completed event. ")
        }

        val preferences = PushwizePreferences.getInstance(context)
        try {
            val pushwizeConfiguration = preferences.pushwizeConfiguration
            // The returned instance is not kept; only the call itself is needed here.
            Pushwize.getInstance(context.applicationContext,
                    pushwizeConfiguration)
        } catch (e: PushwizeConfigurationException) {
            if (LOG_ENABLED) {
                Log.e("Pushwize", "Failed to get the Pushwize engine instance.", e)
            }
            return
        }

        // This value is only used for the log line below.
        val isLocationSendingEnabled = preferences.isLocationSendingEnabled
        if (LOG_ENABLED) {
            Log.i("Pushwize", "Current state of location based push: " +
                    if (isLocationSendingEnabled) "enabled" else "disabled")
        }

    }
}
