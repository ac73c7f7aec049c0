/*
 * Background job that fetches the inbox list and follows up on each item. It runs
 * PushwizeDownloadInboxApiCall, and a PushwizeException there is logged and leaves the task
 * returning null. For every downloaded item a RECEIVED delivery statistic is sent. Items marked
 * retain that have HTML content also get their zip fetched through
 * PushwizeInboxMessageFileDownloadApiCall, and a failed zip download is logged while the loop goes
 * on.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.util.Log
import java.io.IOException

internal class PushwizeDownloadInboxTask(context: Context, preferences: PushwizeInboxPreferences) :
    PushwizeBackgroundTask<List<PushwizeInboxItem>?>(context, preferences) {
    @Throws(PushwizeCommunicationException::class)
    override fun call(): List<PushwizeInboxItem>? {
        val apiCall: PushwizeApiCall<List<PushwizeInboxItem>> =
            PushwizeDownloadInboxApiCall(context, preferences)

        var inboxItems: List<PushwizeInboxItem>? = null
        try {
            inboxItems = apiCall.call()
        } catch (e: PushwizeException) {
            if (PushwizeLog.LOG_ENABLED) {
                // When the exception has no cause, the concatenation prints null in place of the
                // cause message.
                Log.e("Pushwize", "Failed to download inbox items. Reason: " + e.message + " (" + e.cause?.message + ')')
            }
        }

        if (null != inboxItems && inboxItems.isNotEmpty()) {
            for (inboxItem: PushwizeInboxItem in inboxItems) {
                // Sent for every item, retained or not, before any zip download.
                PushwizeDeliveryStatisticsManager.sendDeliveryStatistics(
                    context,
                    preferences,
                    inboxItem.requestId,
                    PushwizeDeliveryStatisticsEvent.RECEIVED
                )

                // Zip failures of the three caught types are only logged, so one bad file does not
                // stop statistics or downloads for later items.
                if (inboxItem.isRetain) {
                    try {
                        downloadZipForItem(inboxItem)
                    } catch (e: IOException) {
                        if (PushwizeLog.LOG_ENABLED) {
                            Log.e("Pushwize", "Failed to download file.", e)
                        }
                    } catch (e: PushwizeConfigurationException) {
                        if (PushwizeLog.LOG_ENABLED) {
                            Log.e("Pushwize", "Failed to download file.", e)
                        }
                    } catch (e: PushwizeCommunicationException) {
                        if (PushwizeLog.LOG_ENABLED) {
                            Log.e("Pushwize", "Failed to download file.", e)
                        }
                    }
                }
            }
        }

        // The list is returned whether or not the statistics and zip downloads succeeded.
        return inboxItems
    }

    @Throws(PushwizeCommunicationException::class)
    private fun downloadZipForItem(inboxItem: PushwizeInboxItem) {
        // Items whose hasHtmlContent() is false have nothing to fetch and return early with a
        // debug log.
        if (!inboxItem.hasHtmlContent()) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "There is no zip file for inbox item: " + inboxItem.requestId)
            }
            return
        }

        val apiCall = PushwizeInboxMessageFileDownloadApiCall(
            context,
            preferences,
            inboxItem
        )
        apiCall.call()
    }

    override val name: String
        get() = "Download inbox messages"
}
