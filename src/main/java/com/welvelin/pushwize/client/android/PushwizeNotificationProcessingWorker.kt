/*
 * Runs in WorkManager to turn a queued push message into a system notification. doWork rebuilds
 * the message from the input Data that PushwizeNotificationHandler writes, fails the work if that
 * Data is empty, and otherwise hands the message to showNotification. showNotification first
 * honours revoke requests. It then builds the notification through the builder class chosen in
 * preferences, falling back to BasicPushNotificationBuilder, records the receive date, sets up the
 * channel group and channel, and posts the notification.
 */
package com.welvelin.pushwize.client.android

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters

class PushwizeNotificationProcessingWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Only a PushwizeException from rebuilding the message turns into Result.failure. A message
     * that rebuilds ends in success, even when showNotification returns without posting anything.
     */
    override fun doWork(): Result {
        val message: PushwizeMessage = try {
            // Get the message from the input data
            messageFromInputData ?: throw PushwizeException(
                "Failed to get message from input data, message is null"
            )
        } catch (exception: PushwizeException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Pushwize message is not available. Cannot create notification.")
            }
            return Result.failure()
        }

        val preferences: PushwizePreferences = PushwizePreferences.getInstance(applicationContext)
        showNotification(applicationContext, preferences, message)

        return Result.success()
    }

    private val messageFromInputData: PushwizeMessage?
        /**
         * Get the PushwizeMessage from the input data
         * @return PushwizeMessage? The message or null if the input data is empty
         */

        get() {
            val workData = inputData
            val data = workData.keyValueMap
            if (data.isEmpty()) {
                return null
            }

            // Only String entries are copied. This keeps the title, subtitle, text, image URL,
            // request id and extra data fields, while dropping the numeric and boolean fields read
            // separately below.
            val messageData: MutableMap<String, String> = mutableMapOf()
            for ((key, value) in data) {
                if (value is String) {
                    messageData[key] = value
                }
            }

            // These typed fields are read from the keys PushwizeNotificationHandler writes with
            // putInt, putLong and putBoolean, so the key names and value types here must stay in
            // step with that writer.
            val originalPriority = data["PNS-Original-Priority"] as Int
            val priority = data["PNS-Priority"] as Int
            val sentTime = data["PNS-Sent-Time"] as Long
            val timeToLive = data["PNS-Time-To-Live"] as Int
            val isEncrypted = data["PNS-Is-Encrypted"] as Boolean

            return PushwizeMessageParser.parseMessage(
                applicationContext,
                messageData,
                originalPriority,
                priority,
                sentTime,
                timeToLive,
                isEncrypted
            )
        }

    companion object {
        private const val INIT_FAILED_ERROR =
            "Failed to initialize push notification builder."

        /**
         * Instantiates the builder class stored in preferences through its no-argument
         * constructor. InstantiationException, IllegalAccessException and any RuntimeException,
         * including a ClassCastException when the class is not a PushNotificationBuilder, are
         * logged and replaced by a BasicPushNotificationBuilder.
         */
        private fun getNotificationBuilder(preferences: PushwizePreferences): PushNotificationBuilder {
            var notificationBuilder: PushNotificationBuilder
            try {
                val builderClass =
                    preferences.pushNotificationBuilder

                @Suppress("DEPRECATION")
                notificationBuilder =
                    builderClass.newInstance() as PushNotificationBuilder
            } catch (e: InstantiationException) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", INIT_FAILED_ERROR, e)
                }
                notificationBuilder = BasicPushNotificationBuilder()
            } catch (e: IllegalAccessException) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", INIT_FAILED_ERROR, e)
                }
                notificationBuilder = BasicPushNotificationBuilder()
            } catch (e: RuntimeException) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", INIT_FAILED_ERROR, e)
                }
                notificationBuilder = BasicPushNotificationBuilder()
            }

            return notificationBuilder
        }

        /**
         * Show a notification
         * @param context Context
         * @param preferences PushwizePreferences
         * @param message PushwizeMessage
         */

        private fun showNotification(
            context: Context,
            preferences: PushwizePreferences,
            message: PushwizeMessage
        ) {
            // Without a NotificationManager neither revoking nor posting is possible, so the
            // method stops here.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (notificationManager == null) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", "Error building notification: NotificationManager not available.")
                }
                return
            }

            // Notification revoking
            if (!message.extraData.isEmpty()) {
                // A message carrying PNS-Revoke is a command rather than content. The value "all"
                // cancels every notification of the app, a number such as "42" cancels
                // notification id 42, and text like "abc" only logs. In each case nothing new is
                // shown.
                val revokeValue = message.extraData["PNS-Revoke"]
                if (revokeValue != null) {
                    if ("all" == revokeValue) {
                        notificationManager.cancelAll()
                    } else {
                        // Revoke only the one requested
                        try {
                            val requestId = revokeValue.toLong()
                            notificationManager.cancel(requestId.toInt())
                        } catch (e: NumberFormatException) {
                            Log.e(
                                "Pushwize",
                                "Provided request id is not a number: unable to revoke previous notification."
                            )
                        }
                    }
                    return
                }
            }

            // Both the notification and its id come from the same builder inside one try, so an
            // exception from either one skips posting entirely.
            val notificationBuilder = getNotificationBuilder(preferences)
            val notification: Notification?
            val notificationId: Int

            try {
                notification = notificationBuilder.buildNotification(context, message)
                notificationId = notificationBuilder.getNextId(message)
            } catch (e: Exception) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.w("Pushwize", "Error building notification", e)
                }
                return
            }

            // A builder may return null to suppress the notification, and in that case the receive
            // date below is not recorded.
            if (notification == null) {
                return
            }

            preferences.setLastReceiveDate()

            // The channel group and channel are created before notify because, on Android 8 and
            // later, a notification posted to a missing channel is not shown. Failures here are
            // only logged, and posting still goes ahead.
            if ((notificationBuilder.buildNotificationChannelGroup(
                    context,
                    message,
                    notificationManager
                ) == null)
            ) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.w("Pushwize", "Notification channel group is not available at notification creation.")
                }
            }

            if ((notificationBuilder.buildNotificationChannel(
                    context,
                    message,
                    notificationManager
                ) == null)
            ) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", "Failed to create notification channel.")
                }
            }

            notificationManager.notify(notificationId, notification)
        }
    }
}
