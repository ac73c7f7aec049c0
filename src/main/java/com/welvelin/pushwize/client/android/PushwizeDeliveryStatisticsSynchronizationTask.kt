/*
 * Runs as a background job that uploads stored delivery statuses and prunes the list. It reads the
 * pending list, keeps the statuses still inside the expiration window, and sends them in one API
 * call; on success the whole snapshot it read, expired entries included, is removed. On a
 * communication failure it records the response code and message on statuses that have no details
 * yet, removes only the expired ones and rethrows, so the manager's listener schedules a retry.
 * When nothing is unexpired, every entry read is discarded without a request.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.util.Log

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class PushwizeDeliveryStatisticsSynchronizationTask(context: Context, preferences: PushwizeGlobalPreferences) : PushwizeBackgroundTask<Void?>(context, preferences) {

    override val name: String
        get() = "Delivery statistics synchronization"

    public override fun call(): Void? {
        // The list is read once, and the upload and every removal below work from this same
        // snapshot.
        val pendingDeliveryStatuses = preferences.pendingDeliveryStatuses.toMutableList()
        val nonExpiredStatuses = getNonExpiredStatuses(pendingDeliveryStatuses)
        if (!nonExpiredStatuses.isEmpty()) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "Number of pending statistics: ${nonExpiredStatuses.size}")
            }
            val apiCall = PushwizeDeliveryStatisticsSynchronizationApiCall(context, preferences, nonExpiredStatuses)
            try {
                apiCall.call()
                preferences.removePendingDeliveryStatuses(pendingDeliveryStatuses)
            } catch (thrown: PushwizeCommunicationException) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", "Failed to synchronize pending delivery statuses.", thrown)
                }
                updateNonExpiredStatusesWithError(preferences, nonExpiredStatuses, thrown)
                // Removal happens only when at least one status has expired; otherwise there is
                // nothing to drop.
                if (nonExpiredStatuses.size != pendingDeliveryStatuses.size) {
                    // drop only the expired statuses; the non-expired ones stay pending
                    pendingDeliveryStatuses.removeAll(nonExpiredStatuses)
                    preferences.removePendingDeliveryStatuses(pendingDeliveryStatuses)
                }
                // Rethrowing lets the executor report the failure to the manager's listener, which
                // reschedules the upload.
                throw thrown
            }

        } else {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "There is no pending delivery statistics. No need to synchronize them.")
            }
            if (pendingDeliveryStatuses.isNotEmpty()) {
                preferences.removePendingDeliveryStatuses(pendingDeliveryStatuses)
            }
        }
        return null
    }

    private fun getNonExpiredStatuses(statuses: List<PushwizeDeliveryStatisticsStatus>): List<PushwizeDeliveryStatisticsStatus> {
        val result = ArrayList<PushwizeDeliveryStatisticsStatus>()
        for (status in statuses) {
            if (isValid(status)) {
                result.add(status)
            }
        }
        return result
    }

    private fun isValid(status: PushwizeDeliveryStatisticsStatus): Boolean {
        // Age is measured in seconds and the bound is inclusive; with expiration E, a status saved
        // at 1000 is still valid at 1000 + E and expired at 1000 + E + 1.
        return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - status.timestamp <= PushwizeConstants.PENDING_DELIVERY_STATISTICS_EXPIRATION_TIME
    }

    private fun updateNonExpiredStatusesWithError(preferences: PushwizeGlobalPreferences, nonExpiredStatuses: List<PushwizeDeliveryStatisticsStatus>, exception: PushwizeCommunicationException) {
        var update = false
        for (status in nonExpiredStatuses) {
            // A status that already carries any detail is skipped, so the first failure's code and
            // message are kept across retries.
            if (status.hasExtraDetails()) {
                continue
            }

            if (exception.responseCode != null) {
                update = update or status.addExtraDetailIfNotExist(KEY_EXTRA_DETAIL_STATUS,
                        exception.responseCode.toString())
            }

            val message = exception.message
            if (!message.isNullOrEmpty() && !status.hasExtraDetail(KEY_EXTRA_DETAIL_ERROR)) {
                update = update or status.addExtraDetailIfNotExist(KEY_EXTRA_DETAIL_ERROR, message)
            }
        }
        // The list is written back only if a detail was actually added, which avoids a write when
        // every status already had details.
        if (update) {
            preferences.updatePendingDeliveryStatuses(nonExpiredStatuses)
        }
    }

    companion object {

        /**
         * Keys used inside the "details" JSON object of each uploaded status.
         */
        private const val KEY_EXTRA_DETAIL_STATUS = "status"

        private const val KEY_EXTRA_DETAIL_ERROR = "error"
    }
}
