package com.welvelin.pushwize.client.android

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Entry point for an incoming push. It parses the payload, reports delivery, and hands display to
 * a worker unless quiet time is active.
 */
internal object PushwizeNotificationHandler {
    /**
     * Handles the receipt of a notification.
     *
     *
     * This method should be called when a notification is received from the Pushwize service.
     * It will parse the message and schedule a worker that shows the notification.
     *
     * @param context Context
     * @param data Map<String, String> The data payload of the notification
     * @param originalPriority Int The original priority of the notification
     * @param priority Int The priority of the notification
     * @param sentTime Long The time the notification was sent
     * @param ttl Int The time to live of the notification
     */
    @JvmStatic
    fun handleIncomingNotification(
        context: Context,
        data: Map<String, String>,
        originalPriority: Int,
        priority: Int,
        sentTime: Long,
        ttl: Int
    ) {
        // A payload that fails to parse is logged and dropped. No statistics are sent and no work
        // is enqueued.
        val message = try {
            PushwizeMessageParser.parseMessage(
                context,
                data,
                originalPriority,
                priority,
                sentTime,
                ttl
            )
        } catch (e: PushwizeException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to initialize message parser", e)
            }
            return
        }

        val preferences: PushwizePreferences = PushwizePreferences.getInstance(context)
        // This runs before the quiet-time check, so RECEIVED is reported even for silenced
        // messages. Only messages with a request id are reported.
        message.requestId?.let { sendDeliveryStatistics(context, preferences, message) }

        // A null quiet time counts as not quiet.
        if (preferences.quietTime?.isQuietNow == true) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "Quiet time is active: silencing push message.")
            }
        } else {
            // Create parameters for the worker
            val workerData = createInputDataFromPushwizeMessage(message)
            val notificationProcessingWork =
                OneTimeWorkRequest.Builder(PushwizeNotificationProcessingWorker::class.java)
                    .setInputData(workerData)
                    .build()
            WorkManager.getInstance(context).enqueue(notificationProcessingWork)
        }
    }

    /**
     * Flattens the message into WorkManager Data under the keys the worker reads back. Data has a
     * size limit, and build() throws when the serialized payload exceeds it.
     */
    private fun createInputDataFromPushwizeMessage(message: PushwizeMessage): Data {
        val dataBuilder = Data.Builder()

        dataBuilder.putString("PNS-Message-Title", message.title)
        dataBuilder.putString("PNS-Message-Subtitle", message.subtitle)
        dataBuilder.putString("PNS-Message-Text", message.text)
        dataBuilder.putString("PNS-Image-URL", message.imageUrl)
        dataBuilder.putInt("PNS-Original-Priority", message.originalPriority)
        dataBuilder.putInt("PNS-Priority", message.priority)
        dataBuilder.putLong("PNS-Sent-Time", message.sentTime)
        dataBuilder.putInt("PNS-Time-To-Live", message.ttl)
        dataBuilder.putBoolean("PNS-Is-Encrypted", message.isEncrypted)

        message.requestId?.let {
            val requestIdString = it.toString()
            dataBuilder.putString("PNS-Request-Id", requestIdString)
        }

        // Extra entries are written after the fixed keys, so an extra entry with the same name as
        // a PNS key replaces that key's value.
        if (!message.extraData.isEmpty()) {
            for (entry in message.extraData.entries) {
                dataBuilder.putString(entry.key, entry.value)
            }
        }

        return dataBuilder.build()
    }

    private fun sendDeliveryStatistics(
        context: Context,
        preferences: PushwizePreferences,
        message: PushwizeMessage
    ) {
        val requestId = message.requestId
        if (requestId != null) {
            PushwizeDeliveryStatisticsManager.sendDeliveryStatistics(
                context, preferences, requestId,
                PushwizeDeliveryStatisticsEvent.RECEIVED
            )
        }
    }
}
