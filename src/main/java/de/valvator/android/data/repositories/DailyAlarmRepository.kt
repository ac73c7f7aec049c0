/*
 * Wraps the daily alarm: it picks the alarm text by app language, reads and writes the enabled
 * flag in push preferences, and enqueues the worker's request.
 */
package de.valvator.android.data.repositories

import android.content.Context
import androidx.work.WorkManager
import de.valvator.android.data.SharedPrefsPush
import de.valvator.android.data.workers.DailyAlarmWorker

object DailyAlarmRepository {

    /**
     * Every language other than English gets the German text.
     */
    fun getContent(): String =
        if (LanguageRepository.isNotEnglish()) SharedPrefsPush.dailyAlarmGermanContent
        else SharedPrefsPush.dailyAlarmEnglishContent

    fun isDailyAlarmEnabled(): Boolean = SharedPrefsPush.isDailyAlarmEnabled

    fun setDailyAlarmEnabled(isEnabled: Boolean) {
        SharedPrefsPush.isDailyAlarmEnabled = isEnabled
    }

    fun enqueueDailyAlarm(context: Context) {
        WorkManager.getInstance(context).enqueue(DailyAlarmWorker.createRequest())
    }

}
