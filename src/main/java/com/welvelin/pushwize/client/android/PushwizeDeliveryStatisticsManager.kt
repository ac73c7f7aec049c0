/*
 * Queues delivery statistics events in the preferences and arranges a background upload of them.
 * sendDeliveryStatistics checks that sending is possible, appends a status stamped in epoch
 * seconds to the pending list, and schedules an immediate run. The timer task hands a
 * synchronization task to the shared executor, and that task's failure listener schedules the run
 * again with a random delay. Each schedule cancels and replaces the shared timer, so only the most
 * recently scheduled run stays pending; scheduling and releasing lock on this object.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.util.Log

import java.util.Random
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

internal object PushwizeDeliveryStatisticsManager {
    /**
     * Timer of the latest scheduled run; null before the first schedule and after a release.
     */
    private var deliveryTimer: Timer? = null

    /**
     * The least wait before a delayed delivery, in milliseconds.
     */
    private val DELIVERY_TIME_DELAY_BASE = TimeUnit.SECONDS.toMillis(2)

    /**
     * Both a non-empty device secret and the enabled flag are required, because the upload call
     * puts the secret in its URL path and throws without it.
     */
    private fun canDeliveryStatisticsBeSent(preferences: PushwizeGlobalPreferences): Boolean {
        if (preferences.deviceSecret.isNullOrEmpty()) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.i("Pushwize", "Device secret is not available, cannot send statistics.")
            }
            return false
        }
        if (!preferences.isDeliveryStatisticsSendingEnabled) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.i("Pushwize", "Delivery statistics sending is disabled.")
            }
            return false
        }
        return true
    }

    private fun createNewDeliveryTask(context: Context, preferences: PushwizeGlobalPreferences): TimerTask {
        return object : TimerTask() {
            override fun run() {
                sendPendingDeliveryStatistics(context, preferences)
            }
        }
    }

    /**
     * Success only logs, while failure schedules a delayed run, so uploads are retried after 2 to
     * 11 seconds until a run succeeds.
     */
    private fun getDeliveryStatisticsSynchronizationListener(context: Context, preferences: PushwizeGlobalPreferences): PushwizeListener<Void> {
        return object : PushwizeListener<Void> {
            public override fun onSuccess(result: Void?) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.i("Pushwize", "Successfully synchronized push delivery statistics.")
                }
            }

            public override fun onFailure(cause: Throwable) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.w("Pushwize", "Failed to synchronize push delivery statistics.", cause)
                }
                scheduleDelivery(context, preferences, true)
            }
        }
    }

    /**
     * Cancelling drops any task on this timer that has not started yet and ends the timer's
     * thread.
     */
    @Synchronized
    private fun releaseDeliveryTimer() {
        deliveryTimer?.cancel()
        deliveryTimer = null
    }

    /**
     * Copies the stored list, appends the new status and writes the whole list back; duplicates
     * are not checked, so saving the same request and event twice yields two entries.
     */
    private fun savePendingDeliveryStatistics(preferences: PushwizeGlobalPreferences, requestId: Long, deliveryStatisticsEvent: PushwizeDeliveryStatisticsEvent, timestamp: Long) {
        val statuses = preferences.pendingDeliveryStatuses.toMutableList()
        statuses.add(PushwizeDeliveryStatisticsStatus(requestId, deliveryStatisticsEvent, timestamp))
        preferences.setPendingDeliveryStatuses(statuses)
    }

    internal fun sendPendingDeliveryStatistics(context: Context, preferences: PushwizeGlobalPreferences) {
        // Each call builds a fresh task and listener, both bound to the same context and
        // preferences.
        PushwizeExecutor.getInstance().executeTask(PushwizeDeliveryStatisticsSynchronizationTask(context, preferences), getDeliveryStatisticsSynchronizationListener(context, preferences))
    }

    @Synchronized
    fun scheduleDelivery(context: Context, preferences: PushwizeGlobalPreferences, useDelay: Boolean) {
        if (deliveryTimer != null) {
            releaseDeliveryTimer()
        }
        // nextInt(10) yields 0 to 9 whole seconds, so the delay ranges from 2000 to 11000 ms; a
        // draw of 7 gives 2000 + 7000 = 9000 ms.
        val delay = if (useDelay) {
            (DELIVERY_TIME_DELAY_BASE + TimeUnit.SECONDS.toMillis(Random().nextInt(10).toLong()))
        } else {
            0L
        }
        if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", "Delivery statistics delayed by $delay")
        }
        // A new Timer is made for each schedule because a cancelled Timer accepts no further
        // tasks.
        deliveryTimer = Timer()
        deliveryTimer!!.schedule(createNewDeliveryTask(context, preferences), delay)
    }

    fun sendDeliveryStatistics(context: Context, preferences: PushwizeGlobalPreferences, requestId: Long, deliveryStatisticsEvent: PushwizeDeliveryStatisticsEvent) {
        if (canDeliveryStatisticsBeSent(preferences)) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "Sending delivery statistics events.")
            }
            // The timestamp is in epoch seconds, which is the unit the synchronization task uses
            // for its expiry check.
            savePendingDeliveryStatistics(preferences, requestId, deliveryStatisticsEvent, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
            scheduleDelivery(context, preferences, false)
        } else if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", "Delivery statistics not enabled for the app.")
        }
    }
}
