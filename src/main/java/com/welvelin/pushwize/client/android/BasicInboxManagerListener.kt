package com.welvelin.pushwize.client.android

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

public class BasicInboxManagerListener : PushwizeInboxManagerListener {

    public companion object {
        /**
         * Intent name of the broadcast that will be sent when Pushwize inbox items have been
         * updated or downloading them failed.
         */
        public const val NOTIFICATION_INTENT_ACTION_INBOX_ITEMS_UPDATED: String =
            "com.welvelin.pushwize.client.android.ACTION_INBOX_ITEMS_UPDATED"

        /**
         * A field that contains a number of new Pushwize inbox items. Stored as int.
         *
         * This is the value of "com.welvelin.pushwize.client.android.inbox.newItemsNumber" key in Intent extras.
         */
        public const val NOTIFICATION_INTENT_FIELD_NEW_ITEMS_NUMBER: String =
            "com.welvelin.pushwize.client.android.inbox.newItemsNumber"
    }

    /**
     * Sends the [NOTIFICATION_INTENT_ACTION_INBOX_ITEMS_UPDATED] broadcast with the number of new items.
     *
     * @param context Current application context.
     * @param newInboxItems A list of new inbox items that came from the server, or null.
     */
    private fun notifyReceivers(
        context: Context,
        newInboxItems: List<PushwizeInboxItem>?,
    ) {
        // Sent through LocalBroadcastManager, so only receivers in this app process get it.
        val notificationIntent = Intent(NOTIFICATION_INTENT_ACTION_INBOX_ITEMS_UPDATED)

        // A null list, as on the error path, is sent as zero, so the count alone does not separate
        // a failure from an update with no new items.
        val newItemsNum = newInboxItems?.size ?: 0
        notificationIntent.putExtra(NOTIFICATION_INTENT_FIELD_NEW_ITEMS_NUMBER, newItemsNum)

        LocalBroadcastManager.getInstance(context).sendBroadcast(notificationIntent)
    }

    override fun onError(
        context: Context,
        error: Throwable,
    ) {
        notifyReceivers(context, null)

        Log.e("Pushwize", "Failed to download Pushwize inbox messages", error)
    }

    override fun onInboxItemsUpdated(
        context: Context,
        newInboxItems: List<PushwizeInboxItem>,
        allInboxItems: List<PushwizeInboxItem>,
    ) {
        // The broadcast goes out before the empty check, so receivers hear about every update,
        // including empty ones.
        notifyReceivers(context, newInboxItems)

        if (newInboxItems.isEmpty()) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "There is no new inbox message.")
            }
            return
        }

        // Only new items marked as pop-ups open an activity.
        val popUps = newInboxItems.filter { it.isPopup }
        if (popUps.isEmpty()) {
            return
        }

        for (popUp in popUps) {
            val intent = Intent(context, PushwizeInboxMessageActivity::class.java).apply {
                // NEW_TASK allows starting an activity from a non-activity context. MULTIPLE_TASK
                // lets each pop-up open in its own task.
                flags = Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("com.welvelin.pushwize.client.android.pushwizeInboxItem", popUp)
            }
            context.startActivity(intent)
        }
    }
}
