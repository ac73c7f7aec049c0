package com.welvelin.pushwize.client.android

import android.content.Context

/**
 * Downloads the inbox unless it was updated recently.
 */
class PushwizeInboxMessageWork(private val context: Context) {

    // Internal -> External
    fun execute(updateIfNotAvailable: Boolean) {

        // [Inbox update]
        val inboxPreferences = PushwizeInboxPreferences.getInstance(context)
        val inboxUpdateAge = inboxPreferences.getLastInboxUpdateAge()

        // No inbox has previously been fetched
        if (inboxUpdateAge == null) {
            // For a never-fetched inbox, the download happens only when the caller asks for it.
            if (!updateIfNotAvailable) {
                return
            }
        }

        // Inbox has been updated recently
        else if (inboxUpdateAge < PushwizeConstants.INBOX_MESSAGE_UPDATE_AGE) {
            return
        }

        // Do the inbox update request
        PushwizeInboxManagerEngine.getInstance(context).downloadInbox()
    }
}
