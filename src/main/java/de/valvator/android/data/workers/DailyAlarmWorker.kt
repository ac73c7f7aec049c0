/*
 * A one-shot WorkManager job that brings the daily alarm in line with the setting: it reads the
 * setting when it runs and schedules or cancels the alarm accordingly.
 */
package de.valvator.android.data.workers

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.valvator.android.data.repositories.DailyAlarmRepository
import de.valvator.android.notifications.DailyAlarmNotifications

/**
 * Arms the daily alarm when the setting is on and cancels it when it is off.
 */
class DailyAlarmWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        if (DailyAlarmRepository.isDailyAlarmEnabled()) DailyAlarmNotifications.scheduleDailyAlarm(applicationContext)
        else DailyAlarmNotifications.cancelAlarm(applicationContext)
        // Reports success in both branches, so WorkManager never retries it.
        return Result.success()
    }

    companion object {
        fun createRequest(): OneTimeWorkRequest = OneTimeWorkRequest.Builder(DailyAlarmWorker::class.java).build()
    }
}
