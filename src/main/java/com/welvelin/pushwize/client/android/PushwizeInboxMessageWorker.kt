/*
 * Runs the inbox refresh as WorkManager work: execute(false) downloads only when an earlier update
 * exists and is old enough.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class PushwizeInboxMessageWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    // Overrides
    override fun doWork(): Result {
        PushwizeInboxMessageWork(applicationContext).execute(false)
        // Reports success whether or not a download was started.
        return Result.success()
    }
}
