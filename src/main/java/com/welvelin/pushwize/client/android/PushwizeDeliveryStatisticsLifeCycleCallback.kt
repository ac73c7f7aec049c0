package com.welvelin.pushwize.client.android

import android.app.Activity

internal class PushwizeDeliveryStatisticsLifeCycleCallback : PushwizeLifecycleCallback() {
    /**
     * Schedules delivery of pending statistics when an activity is started.
     *
     * @param activity The current activity.
     */
    override fun onActivityStarted(activity: Activity) {
        // The application context keeps no reference to the activity. Delivery is scheduled again
        // every time any activity starts.
        val context = activity.applicationContext
        PushwizeDeliveryStatisticsManager.scheduleDelivery(
                context,
                PushwizePreferences.getInstance(context),
                true)
    }
}
