/*
 * Runs the base synchronization and, when no sync is needed, falls back to a ping. The ping is
 * sent only if push is enabled and the ping inhibit interval has passed since the last ping;
 * otherwise nothing is called.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.util.Log

internal class PushwizeSynchronizationOrPingTask(
    context: Context,
    preferences: PushwizePreferences
) : PushwizeSynchronizationTask(context, preferences) {
    override val name: String = "Ping or synchronization due to unsaved data"

    override fun getNoActionApiCall(
        context: Context,
        preferences: PushwizePreferences
    ): PushwizeApiCall<*>? {
        return if (!preferences.isPushEnabled) {
            null
        } else if (shouldPerformPing()) {
            PushwizePingApiCall(context, preferences)
        } else {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "Skipping ping: it has been performed recently")
            }

            null
        }
    }
}
