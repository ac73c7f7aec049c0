/*
 * Re-arms the daily alarm once the device has finished booting, and ignores any other broadcast
 * action sent to this receiver.
 */
package de.valvator.android.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import de.valvator.android.notifications.DailyAlarmNotifications

class BootCompletedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            DailyAlarmNotifications.scheduleDailyAlarm(context)
        }
    }
}
