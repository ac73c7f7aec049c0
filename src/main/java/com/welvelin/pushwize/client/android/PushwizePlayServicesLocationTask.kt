package com.welvelin.pushwize.client.android

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

internal abstract class PushwizePlayServicesLocationTask(context: Context, preferences: PushwizeLocationPreferences) :
    PushwizePlayServicesTask(context, preferences) {
    /**
     * Each access creates a new PendingIntent. FLAG_CANCEL_CURRENT cancels any earlier one with
     * the same request code and intent.
     */
    val pendingIntent: PendingIntent
        get() {
            val intent = Intent(context, PushwizeGoogleLocationHandlerBroadcastReceiver::class.java)
            return PendingIntent.getBroadcast(
                context,
                Activity.RESULT_FIRST_USER,
                intent,
                with(PushwizeIntentFlagProvider) { (PendingIntent.FLAG_CANCEL_CURRENT).asMutable() }
            )
        }
}
