/*
 * Calls DailyAlarmReceiver.onReceive directly and inspects Robolectric's shadow notification and
 * alarm managers. The init block initialises Kotpref and creates the notification channels before
 * any test runs, so the channel the posted notification names exists. One test follows an enabled
 * alarm through two fires, first in English and then in German. The other switches the alarm off,
 * fires it, then fires the boot receiver.
 */
package de.valvator.android.receivers

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.chibatching.kotpref.Kotpref
import de.valvator.android.R
import de.valvator.android.data.SharedPrefsPush
import de.valvator.android.data.repositories.LanguageRepository
import de.valvator.android.notifications.NotificationChannels
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyAlarmReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    init {
        Kotpref.init(app)
        NotificationChannels.createChannels(app)
    }

    /**
     * A fire with the daily alarm on posts the daily message in the app's language on the daily channel (in German
     * after the language switch) and arms the next at daily_alarm_hour:09.
     */
    @Test
    fun alarmFirePostsTheMessageAndArmsTheNext() {
        SharedPrefsPush.isDailyAlarmEnabled = true
        LanguageRepository.setLocale(Locale.ENGLISH)
        DailyAlarmReceiver().onReceive(app, Intent())
        // single() both takes the notification and asserts that exactly one was posted.
        val posted = notifications.allNotifications.single()
        assertEquals("bvb_daily_v3", posted.channelId)
        assertEquals("See what's new at your club today", posted.extras.getString(Notification.EXTRA_TITLE))
        val next = alarms.nextScheduledAlarm!!
        // The receiver re-arms itself: the next alarm's pending intent targets DailyAlarmReceiver
        // again.
        assertEquals(DailyAlarmReceiver::class.java.name, shadowOf(next.operation).savedIntent.component?.className)
        // The trigger time is read in the default time zone; its hour must equal the
        // daily_alarm_hour resource and its minute is fixed at 9.
        val at = Calendar.getInstance().apply { timeInMillis = next.triggerAtTime }
        assertEquals(app.resources.getInteger(R.integer.daily_alarm_hour), at.get(Calendar.HOUR_OF_DAY))
        assertEquals(9, at.get(Calendar.MINUTE))
        // Together with the next line this bounds the next fire to the coming 24 hours; e.g. with
        // an hour of 9 and a fire at 10:00, the next alarm is tomorrow's 09:09, 23 h 9 min ahead.
        assertTrue(next.triggerAtTime > System.currentTimeMillis())
        assertTrue(next.triggerAtTime - System.currentTimeMillis() <= 24 * 3_600_000L)

        // Only the locale changes before the second fire; single() again shows the second post
        // leaves just one notification, now with the German text.
        LanguageRepository.setLocale(Locale.GERMAN)
        DailyAlarmReceiver().onReceive(app, Intent())
        assertEquals("Schau, was es heute Neues in deinem Verein gibt",
            notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))
    }

    /** With the daily alarm off a fire posts nothing and leaves no alarm; a boot arms it again. */
    @Test
    fun disabledAlarmStopsAndBootArmsAgain() {
        SharedPrefsPush.isDailyAlarmEnabled = false
        DailyAlarmReceiver().onReceive(app, Intent())
        assertTrue(notifications.allNotifications.isEmpty())
        // A null next alarm shows the disabled fire also left nothing scheduled.
        assertNull(alarms.nextScheduledAlarm)
        // The boot receiver arms an RTC_WAKEUP alarm even though the preference is still off at
        // this point.
        BootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.nextScheduledAlarm!!.type)
    }
}
