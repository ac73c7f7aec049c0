/*
 * Handles a notification tap on start by reading the launching intent's extras. It reports an
 * OPENED delivery event when a request id is present. It then fires the wrapped PendingIntent when
 * one is present and finishes the activity on every path.
 */
package com.welvelin.pushwize.client.android

import android.app.Activity
import android.app.PendingIntent
import android.util.Log

class PushwizeProxyActivity : Activity() {

    override fun onStart() {
        super.onStart()

        intent.let {
            it?.getExtras()?.let {
                if (it.containsKey("com.welvelin.pushwize.client.android.requestId")) {
                    // The id is read only after containsKey succeeds, so a missing id never
                    // reports a default 0.
                    val requestId = it.getLong("com.welvelin.pushwize.client.android.requestId")
                    PushwizeDeliveryStatisticsManager.sendDeliveryStatistics(applicationContext, PushwizePreferences.getInstance(applicationContext), requestId, PushwizeDeliveryStatisticsEvent.OPENED)
                }

                // If the key exists but holds null, nothing is sent and no warning is logged.
                if (it.containsKey("com.welvelin.pushwize.client.android.pendingIntent")) {
                    val pendingIntent: PendingIntent? = it.getParcelable("com.welvelin.pushwize.client.android.pendingIntent")
                    if (pendingIntent != null) {
                        // If the PendingIntent is no longer (or not) allowing more intents to be sent through it a CanceledException is thrown.
                        try {
                            pendingIntent.send()
                        } catch (e: PendingIntent.CanceledException) {
                            Log.e(
                                "Pushwize",
                                "Failed to send pending intent, the PendingIntent is no longer allowing more intents to be sent through it.",
                                e
                            )
                        }
                    }
                } else {
                    Log.w(
                        "Pushwize",
                        "No PendingIntent is available, notification won't open the application."
                    )
                }

                finish()
            } ?: run {
                Log.w(
                    "Pushwize",
                    "No PendingIntent is available, notification won't open the application."
                )
                finish()
            }
        }
    }
}
