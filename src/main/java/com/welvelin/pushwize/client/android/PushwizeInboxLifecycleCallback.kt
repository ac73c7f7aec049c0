/*
 * Ties inbox message updates to activity lifecycle events. Each start enqueues a tagged periodic
 * WorkManager request for PushwizeInboxMessageWorker, and each resume runs the inbox work at once.
 * Each stop cancels all work carrying that tag.
 */
package com.welvelin.pushwize.client.android

import android.app.Activity

import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

class PushwizeInboxLifecycleCallback : PushwizeLifecycleCallback() {
    override fun onActivityStarted(activity: Activity) {
        // Schedule the periodic update work
        val request = PeriodicWorkRequest.Builder(
            PushwizeInboxMessageWorker::class.java,
            PushwizeConstants.INBOX_MESSAGE_UPDATE_REPEAT_INTERVAL,
            PushwizeConstants.INBOX_MESSAGE_UPDATE_REPEAT_INTERVAL_TIME_UNIT
        )
            .addTag("Pushwize-Inbox-Message-Work")
            .build()
        WorkManager.getInstance(activity).enqueue(request)
    }

    override fun onActivityResumed(activity: Activity) {
        // Run the inbox message work whenever the activity resumes
        PushwizeInboxMessageWork(activity).execute(true)
    }

    /**
     * Cancels by the same tag literal used when enqueuing, so the two strings must stay identical.
     */
    override fun onActivityStopped(activity: Activity) {
        // Cancel the periodic update work
        WorkManager.getInstance(activity).cancelAllWorkByTag("Pushwize-Inbox-Message-Work")
    }
}
