/*
 * Handles notification action intents on the IntentService worker thread, one intent at a time. It
 * reports a delivery statistics event for the request id and type found in the extras, then fires
 * the PendingIntent stored there, if any. When either statistics field is missing, the report is
 * skipped but the pending intent is still sent. With no intent or no extras, it only logs an
 * error.
 */
package com.welvelin.pushwize.client.android

import android.app.IntentService
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.welvelin.pushwize.client.android.PushwizeConstants.LAUNCH_INTENT_FIELD_PENDING_INTENT
import com.welvelin.pushwize.client.android.PushwizeConstants.LAUNCH_INTENT_FIELD_REQUEST_ID
import com.welvelin.pushwize.client.android.PushwizeConstants.LAUNCH_INTENT_FIELD_STATISTICS_TYPE

internal abstract class PushwizeDeliveryStatisticsIntentService: IntentService(SERVICE_NAME) {
    /**
     * Sends the pending intent stored in the extras, if there is one.
     *
     * @param data The data from the intent
     */
    private fun executePendingIntentIfAvailable(data: Bundle) {
        val launchPendingIntentFieldName = LAUNCH_INTENT_FIELD_PENDING_INTENT
        // Without this key there is nothing to send, and getParcelable could also yield null.
        if (!data.containsKey(launchPendingIntentFieldName)) {
            return
        }
        data.getParcelable<PendingIntent>(launchPendingIntentFieldName)?.let {
            try {
                // A cancelled intent is logged and swallowed, regardless of LOG_ENABLED, so the
                // statistics handling is not interrupted.
                it.send()
            } catch (exception: PendingIntent.CanceledException) {
                Log.e("Pushwize",
                        "Failed to send pending intent, the PendingIntent is no longer allowing more intents to be sent through it.",
                        exception)
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.extras?.let {
            val requestIdFieldName = LAUNCH_INTENT_FIELD_REQUEST_ID
            val statisticsTypeFieldName = LAUNCH_INTENT_FIELD_STATISTICS_TYPE
            // Both keys must be present. Reading a missing key would silently yield 0 and report a
            // wrong event.
            if (!it.containsKey(requestIdFieldName) || !it.containsKey(statisticsTypeFieldName)) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", "Pushwize - Notification Action Service started, but statistics related fields are missing from data.")
                }
                executePendingIntentIfAvailable(it)
                return
            }
            val requestId = it.getLong(requestIdFieldName)
            // The type is used as an ordinal into PushwizeDeliveryStatisticsEvent.values(). For
            // example, 0 selects the first constant, so the value must lie within the enum's
            // range.
            val type = it.getInt(statisticsTypeFieldName)

            PushwizeDeliveryStatisticsManager.sendDeliveryStatistics(this.applicationContext, PushwizePreferences.getInstance(this.applicationContext), requestId, PushwizeDeliveryStatisticsEvent.values()[type])
            // Statistics are sent before the pending intent is fired.
            executePendingIntentIfAvailable(it)
            return
        }
        if (PushwizeLog.LOG_ENABLED) {
            Log.e("Pushwize", "Pushwize - Notification Action Service started, but intent or data is not available.")
        }
    }


    companion object {
        /**
         * IntentService uses this name for its worker thread.
         */
        private const val SERVICE_NAME = "Pushwize - Notification Action Service"
    }
}
