/*
 * Schedules a once-a-day exact alarm that wakes DailyAlarmReceiver, and posts the daily
 * notification that opens the home screen. nextTriggerMillis picks the next time for the
 * configured hour, and scheduleAlarm registers a broadcast PendingIntent for that moment.
 * cancelAlarm rebuilds a PendingIntent with the same request code and receiver intent, so
 * AlarmManager can match it to the scheduled alarm and remove it. setExactAndAllowWhileIdle fires
 * only once, so scheduleDailyAlarm has to be called again for each following day.
 */
package de.valvator.android.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.data.repositories.DailyAlarmRepository
import de.valvator.android.data.repositories.LanguageRepository
import de.valvator.android.receivers.DailyAlarmReceiver
import java.util.Calendar

internal object DailyAlarmNotifications {

    private fun createContentIntent(context: Context) =
        NavDeepLinkBuilder(context)
            .setGraph(R.navigation.graph_nav)
            .setDestination(R.id.home_fragment)
            .setComponentName(MainActivity::class.java)
            .createPendingIntent()

    /**
     * Sets today's date to the hour from R.integer.daily_alarm_hour, minute 9 and second 0; the
     * milliseconds keep their current value. If that moment has already passed, it moves one day
     * on. For example, with hour 8 and a call at 10:00, the result is tomorrow at 8:09; with a
     * call at 7:00, it is today at 8:09.
     */
    private fun nextTriggerMillis(context: Context): Long {
        val onHour = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, context.resources.getInteger(R.integer.daily_alarm_hour))
            set(Calendar.MINUTE, 9)
            set(Calendar.SECOND, 0)
        }
        if (onHour.before(Calendar.getInstance())) onHour.add(Calendar.DATE, 1)

        return onHour.timeInMillis
    }

    /**
     * FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this request code, so repeated
     * calls leave only the newest alarm. RTC_WAKEUP with allow-while-idle lets the alarm fire at
     * wall-clock time even in Doze.
     */
    private fun scheduleAlarm(context: Context, at: Long) = (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        .setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, PendingIntent.getBroadcast(context, 0x45, Intent(
            context,
            DailyAlarmReceiver::class.java
        ), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))

    /**
     * Request code 0x45 and the receiver intent are the same as in scheduleAlarm, so the
     * PendingIntent compares equal and AlarmManager cancels the alarm set there.
     */
    fun cancelAlarm(context: Context) = (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        .cancel(PendingIntent.getBroadcast(context, 0x45, Intent(
            context,
            DailyAlarmReceiver::class.java
        ), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

    fun reset(context: Context) {

    }

    fun scheduleDailyAlarm(context: Context) = scheduleAlarm(context, nextTriggerMillis(context))

    /**
     * The fixed ID 0x77f makes a newer daily notification replace one the user has not yet
     * dismissed. The channel "bvb_daily_v3" is registered by NotificationChannels.
     */
    fun showDailyNotification(context: Context) {
        // Where no daily message was stored, the app's own one in the app's language
        val contentTitle = DailyAlarmRepository.getContent().ifEmpty {
            // Resolving the string in a configuration copy with LanguageRepository's locale gives
            // the app's chosen language, even when it differs from the system language.
            context.createConfigurationContext(Configuration(context.resources.configuration).apply {
                setLocale(LanguageRepository.getCurrentLocale())
            }).getString(R.string.daily_alarm_message)
        }
        val notification = NotificationCompat.Builder(context, "bvb_daily_v3")
            .setSmallIcon(R.drawable.ic_system_notification)
            .setContentTitle(contentTitle)
            .setContentIntent(createContentIntent(context))
            .setAutoCancel(true)
            .build()

        NotificationManagerCompat.from(context).notify(0x77f, notification)
    }

}
