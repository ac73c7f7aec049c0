/*
 * Registers the app's notification channels in a single createNotificationChannels call. Posting
 * code looks these channels up by their ID strings. Five channels play a custom sound from
 * res/raw, which buildSoundUri finds by name, using shared sonification attributes. The daily and
 * the match-day default channels set no sound, so they keep the system default. All channels use
 * default importance. Android keeps the sound and importance a channel was first created with, so
 * changing either here only takes effect under a new channel ID.
 */
package de.valvator.android.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import de.valvator.android.R

internal object NotificationChannels {

    /**
     * The ID must stay equal to the one DailyAlarmNotifications posts to.
     */
    private fun createDailyChannel(context: Context) =
        NotificationChannel("bvb_daily_v3", context.getString(R.string.label_notifications_daily), NotificationManager.IMPORTANCE_DEFAULT)

    private fun createGoalChannel(context: Context, soundAttributes: AudioAttributes) =
        NotificationChannel("bvb2_notification_channel_goal_for_bvb_v3", context.getString(R.string.badge_notification_goal_label), NotificationManager.IMPORTANCE_DEFAULT)
            .apply { setSound(buildSoundUri(context, "push_sound_goal_for_bvb"), soundAttributes) }

    private fun createKickOffChannel(context: Context, soundAttributes: AudioAttributes) =
        NotificationChannel("bvb2_notification_channel_kick_off_v3", context.getString(R.string.badge_notification_kickoff_label), NotificationManager.IMPORTANCE_DEFAULT)
            .apply { setSound(buildSoundUri(context, "push_sound_kick_off"), soundAttributes) }

    private fun createLineUpChannel(context: Context, soundAttributes: AudioAttributes) =
        NotificationChannel("bvb2_notification_channel_line_up_v3", context.getString(R.string.badge_notification_lineup_label), NotificationManager.IMPORTANCE_DEFAULT)
            .apply { setSound(buildSoundUri(context, "push_sound_line_up"), soundAttributes) }

    private fun createMatchDayDefaultChannel(context: Context) =
        NotificationChannel("bvb2_notification_channel_matchday_default_v3", context.getString(R.string.badge_notification_default_label), NotificationManager.IMPORTANCE_DEFAULT)

    private fun createMatchDayStartChannel(context: Context, soundAttributes: AudioAttributes) =
        NotificationChannel("bvb2_notification_channel_matchday_start_v3", context.getString(R.string.badge_notification_matchstart_label), NotificationManager.IMPORTANCE_DEFAULT)
            .apply { setSound(buildSoundUri(context, "push_sound_matchday_start"), soundAttributes) }

    private fun createNewsChannel(context: Context, soundAttributes: AudioAttributes) =
        NotificationChannel("bvb_notification_channel_news_v3", context.getString(R.string.badge_notification_news_label), NotificationManager.IMPORTANCE_DEFAULT)
            .apply { setSound(buildSoundUri(context, "push_sound_news"), soundAttributes) }

    /**
     * Builds the URI of a sound file in the app's res/raw folder.
     */
    private fun buildSoundUri(context: Context, sound: String) =
        Uri.parse("android.resource://${context.packageName}/raw/$sound")

    fun createChannels(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The content type and usage mark the sound as a notification alert, so the system plays
        // it on the notification audio stream.
        val soundAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        // Creating channels that already exist does not fail and only updates their names, so this
        // call can be repeated, for example on every app start.
        manager.createNotificationChannels(listOf(
            createDailyChannel(context),
            createNewsChannel(context, soundAttributes),
            createMatchDayDefaultChannel(context),
            createMatchDayStartChannel(context, soundAttributes),
            createLineUpChannel(context, soundAttributes),
            createKickOffChannel(context, soundAttributes),
            createGoalChannel(context, soundAttributes))
        )
    }

}
