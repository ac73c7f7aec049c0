/*
 * Pings the backend each time an activity starts. A PushwizeConfigurationException is logged and
 * swallowed, so the activity start carries on normally.
 */
package com.welvelin.pushwize.client.android

import android.app.Activity
import android.util.Log

internal class PushwizePingLifeCycleCallback : PushwizeLifecycleCallback() {
    override fun onActivityStarted(activity: Activity) {
        try {
            Pushwize.getInstance(activity).ping()
        } catch (exception: PushwizeConfigurationException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e(
                    "Pushwize",
                    "Failed to call scheduled ping task",
                    exception
                )
            }
        }
    }
}
