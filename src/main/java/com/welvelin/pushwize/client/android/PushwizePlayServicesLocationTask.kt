package com.welvelin.pushwize.client.android

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

internal abstract class PushwizePlayServicesLocationTask(context: Context, preferences: PushwizeLocationPreferences) :
    PushwizePlayServicesTask(context, preferences) {
    /**
     * Each access returns the same PendingIntent. FLAG_UPDATE_CURRENT keeps any earlier one with
     * the same request code and intent.
     */
    val pendingIntent: PendingIntent
        get() {
            val intent = Intent(context, PushwizeGoogleLocationHandlerBroadcastReceiver::class.java)
            return PendingIntent.getBroadcast(
                context,
                Activity.RESULT_FIRST_USER,
                intent,
                with(PushwizeIntentFlagProvider) { (PendingIntent.FLAG_UPDATE_CURRENT).asMutable() }
            )
        }
}
