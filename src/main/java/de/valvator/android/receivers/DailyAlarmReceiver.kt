/*
 * Handles the daily alarm broadcast. When the repository reports the alarm as enabled, it shows
 * the daily notification and schedules the alarm again. Otherwise it cancels the alarm, so no
 * notification appears and nothing new is scheduled.
 */
package de.valvator.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import de.valvator.android.data.repositories.DailyAlarmRepository
import de.valvator.android.notifications.DailyAlarmNotifications

class DailyAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (DailyAlarmRepository.isDailyAlarmEnabled()) {
            DailyAlarmNotifications.showDailyNotification(context)
            DailyAlarmNotifications.scheduleDailyAlarm(context)
        } else {
            DailyAlarmNotifications.cancelAlarm(context)
        }
    }

    companion object
}
