package com.welvelin.pushwize.client.android

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

/**
 * Subclasses supply every notification and channel property through the abstract getters. This
 * class gathers them, reports statistics for clicks, action taps and dismissals when the message
 * has a request id, and registers channels and channel groups the first time they are needed.
 */
@Suppress("unused")
abstract class CustomPushNotificationBuilder : PushNotificationBuilder {

    /**
     * The helpers here hold no state and take the context as a parameter, so every builder
     * instance can share them.
     */
    companion object {
        /**
         * Extra key under which the pending intent to launch is passed to the pushwize proxy
         * activity and to the statistics intent service.
         *
         * @see PushwizeProxyActivity
         */
        private const val LAUNCH_INTENT_FIELD_PENDING_INTENT = "com.welvelin.pushwize.client.android.pendingIntent"

        /**
         * Extra key under which the request id of the message is passed, so that it can be used
         * as part of the campaign statistics.
         *
         * @see PushwizePushHandlerStatisticsIntentService
         */
        private const val LAUNCH_INTENT_FIELD_REQUEST_ID = "com.welvelin.pushwize.client.android.requestId"

        /**
         * Extra key which tells the statistics intent service what type of statistics event
         * to report when called.
         *
         * @see PushwizePushHandlerStatisticsIntentService
         */
        private const val LAUNCH_INTENT_FIELD_STATISTICS_TYPE = "com.welvelin.pushwize.client.android.statisticsType"

        private fun hideIconOnView(views: RemoteViews?, resId: Int) {
            if (views != null) {
                views.setViewVisibility(resId, View.INVISIBLE)
            }
        }

        private fun hideNotificationSmallIcon(context: Context, notification: Notification) {
        }

        /**
         * Creates a wrapped action which will report the matching action statistics event
         * if the request id is not null. If the request id is null, the provided action
         * is returned unchanged.
         */
        private fun createMeasurableAction(
            context: Context,
            actionIndex: Int,
            action: NotificationCompat.Action,
            requestId: Long?
        ): NotificationCompat.Action {
            // Without a request id there is nothing to attribute the tap to, so the action is used
            // as given and no statistics intent is created.
            if (requestId == null) {
                return action
            }

            // Only the position in the list decides the event. Index 0 maps to ACTION_1 and index
            // 1 to ACTION_2; any later index, such as 2 or 5, reports ACTION_OTHER.
            val statisticsType: PushwizeDeliveryStatisticsEvent = when (actionIndex) {
                0 -> PushwizeDeliveryStatisticsEvent.ACTION_1
                1 -> PushwizeDeliveryStatisticsEvent.ACTION_2
                else -> PushwizeDeliveryStatisticsEvent.ACTION_OTHER
            }

            val statisticsIntent = Intent(context, PushwizePushHandlerStatisticsIntentService::class.java)
            // The request code below is always 0, so the action string is what keeps these pending
            // intents apart. Two intents that differ only in extras match, and FLAG_UPDATE_CURRENT
            // would overwrite the earlier extras. Including both the request id and the event name
            // gives each message and button its own intent, for example "42 - ACTION_1".
            statisticsIntent.action = "$requestId - ${statisticsType.name}"
            statisticsIntent.putExtra(LAUNCH_INTENT_FIELD_REQUEST_ID, requestId)
            // The event is sent as its ordinal, so reordering PushwizeDeliveryStatisticsEvent
            // changes which event the service decodes.
            statisticsIntent.putExtra(LAUNCH_INTENT_FIELD_STATISTICS_TYPE, statisticsType.ordinal)
            statisticsIntent.putExtra(LAUNCH_INTENT_FIELD_PENDING_INTENT, action.actionIntent)

            val statisticsPendingIntent: PendingIntent = PendingIntent.getService(
                context,
                0,
                statisticsIntent,
                with(PushwizeIntentFlagProvider) { (PendingIntent.FLAG_UPDATE_CURRENT).asImmutable() }
            )
            // Only two values of the given action are copied into the rebuilt one. The statistics
            // pending intent takes the third place, so the original values reach the service only
            // through the extras above.
            return NotificationCompat.Action.Builder(action.icon, action.title, statisticsPendingIntent).build()
        }

        /**
         * Returns null when the message has no request id. In that case no dismissal is reported.
         */
        private fun getDeleteIntent(context: Context, requestId: Long?): PendingIntent? {
            if (requestId != null) {
                val statisticsIntent = Intent(context, PushwizePushHandlerStatisticsIntentService::class.java)
                // The action string embeds the request id for the same reason as in
                // createMeasurableAction: the request code is always 0. Without the id, one
                // message's dismiss intent would replace another's extras.
                statisticsIntent.action = "$requestId - ${PushwizeDeliveryStatisticsEvent.DISMISSED.name}"
                statisticsIntent.putExtra(LAUNCH_INTENT_FIELD_REQUEST_ID, requestId)
                statisticsIntent.putExtra(LAUNCH_INTENT_FIELD_STATISTICS_TYPE, PushwizeDeliveryStatisticsEvent.DISMISSED.ordinal)
                return PendingIntent.getService(
                    context,
                    0,
                    statisticsIntent,
                    with(PushwizeIntentFlagProvider) { (PendingIntent.FLAG_UPDATE_CURRENT).asImmutable() }
                )
            }
            return null
        }

        /**
         * Each nullable argument is applied only when it is non-null, and the strings only when
         * they are non-empty. A null therefore leaves that property untouched on the builder.
         */
        @Suppress("deprecation")
        private fun buildNotification(
            context: Context,
            channelId: String,
            title: CharSequence?,
            text: CharSequence?,
            smallIcon: Int?,
            largeIcon: Bitmap?,
            actions: List<NotificationCompat.Action>?,
            playSound: Boolean,
            customSoundUri: Uri?,
            visibility: Int?,
            category: String?,
            color: Int?,
            group: String?,
            groupSummary: Boolean?,
            priority: Int?,
            ongoing: Boolean?,
            defaults: Int,
            contentIntent: PendingIntent?,
            style: NotificationCompat.Style?,
            requestId: Long?,
            nextId: Int,
            showSmallIcon: Boolean,
            contentView: RemoteViews?,
            bigContentView: RemoteViews?,
            headsUpContentView: RemoteViews?,
            badgeIconType: Int?
        ): Notification {
            // The channel id may be an empty string; getChannelId documents that as allowed.
            val builder = NotificationCompat.Builder(context, channelId)
            if (title != null) {
                builder.setContentTitle(title)
            }
            if (text != null) {
                builder.setContentText(text)
                builder.setTicker(text)
            }
            if (smallIcon != null) {
                builder.setSmallIcon(smallIcon)
            }
            if (largeIcon != null) {
                builder.setLargeIcon(largeIcon)
            }
            // Each action is wrapped with its position, so the first two buttons report distinct
            // statistics events. A null or empty list adds no actions.
            if (actions != null && actions.isNotEmpty()) {
                for (i in actions.indices) {
                    val action = createMeasurableAction(context, i, actions[i], requestId)
                    builder.addAction(action)
                }
            }
            // The custom sound is used only when playSound is true. A custom sound returned while
            // playSound is false is dropped.
            if (playSound && customSoundUri != null) {
                builder.setSound(customSoundUri)
            }
            if (visibility != null) {
                builder.setVisibility(visibility)
            }
            // TextUtils.isEmpty treats null and "" alike, so both skip the category.
            if (!TextUtils.isEmpty(category)) {
                builder.setCategory(category)
            }
            if (color != null) {
                builder.setColor(color)
            }
            // As with the category, a null or empty group leaves the notification ungrouped here.
            if (!TextUtils.isEmpty(group)) {
                builder.setGroup(group)
            }
            if (groupSummary != null) {
                builder.setGroupSummary(groupSummary)
            }
            if (priority != null) {
                builder.setPriority(priority)
            }
            if (ongoing != null) {
                builder.setOngoing(ongoing)
            }
            if (contentView != null) {
                builder.setCustomContentView(contentView)
            }
            if (bigContentView != null) {
                builder.setCustomBigContentView(bigContentView)
            }
            if (headsUpContentView != null) {
                builder.setCustomHeadsUpContentView(headsUpContentView)
            }
            if (badgeIconType != null) {
                builder.setBadgeIconType(badgeIconType)
            }

            builder.setAutoCancel(true) // ensures the notification goes away when it is clicked on

            // Without a content intent, no launch pending intent is attached at all. The click is
            // then neither routed through the proxy activity nor counted.
            if (contentIntent != null) {
                val launchIntent = Intent(context, PushwizeProxyActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK is needed because the proxy activity is started from
                // outside any activity. FLAG_ACTIVITY_CLEAR_TOP reuses an existing proxy instance
                // instead of stacking another one.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                launchIntent.putExtra(LAUNCH_INTENT_FIELD_PENDING_INTENT, contentIntent)
                // When there is no request id, the extra is left out entirely rather than stored
                // as a placeholder. The proxy activity then receives only the content intent.
                if (requestId != null) {
                    launchIntent.putExtra(LAUNCH_INTENT_FIELD_REQUEST_ID, requestId)
                }

                // The request code is nextId, which is the message's hash code. Two messages with
                // equal hash codes get the same pending intent, and FLAG_UPDATE_CURRENT lets the
                // later one's extras replace the earlier ones. FLAG_ONE_SHOT lets the intent be
                // sent only once.
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    context,
                    nextId,
                    launchIntent,
                    with(PushwizeIntentFlagProvider) { (PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT).asMutable() }
                )
                builder.setContentIntent(pendingIntent)
            }
            // Defaults are always set, even when no flag is on (0).
            builder.setDefaults(if (playSound && customSoundUri != null) defaults and Notification.DEFAULT_SOUND.inv() else defaults)
            if (style != null) {
                builder.setStyle(style)
            }
            // A null is passed here when the message has no request id.
            builder.setDeleteIntent(getDeleteIntent(context, requestId))
            val notification = builder.build()
            if (showSmallIcon) {
                // Do nothing
            } else {
                hideNotificationSmallIcon(context, notification)
            }
            return notification
        }
    }

    /**
     * By default, this method will generate an ID based on the request ID. If the message has
     * no request ID, then the message hash code will be used as the id.
     *
     * @see PushNotificationBuilder.getNextId
     */
    override fun getNextId(message: PushwizeMessage): Int {
        val requestId = message.requestId
        // toInt() keeps the low 32 bits of the request id. For example, 5_000_000_000 becomes
        // 705032704 and 3_000_000_000 becomes -1294967296, so distinct request ids can collide.
        // Only messages without a request id fall back to hashCode().
        return requestId?.toInt() ?: message.hashCode()
    }

    /**
     * Gets the channel ID that this message should be sent on.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the channel ID for a given message.
     *
     * @param message The message for which the channel ID is to be determined.
     *
     * @return The channel ID for a given message. This should not be null, but may be an empty
     * string.
     */
    protected abstract fun getChannelId(context: Context, message: PushwizeMessage): String

    /**
     * Gets the channel name for the given message. The channel name is a human-readable name
     * describing the channel.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the channel name for a given message.
     *
     * @param message The message for which the channel name is to be determined.
     *
     * @return The channel name, which should not be null, but may be an empty string.
     */
    protected abstract fun getChannelName(context: Context, message: PushwizeMessage): String

    /**
     * Gets the notification importance for the given message. The importance should be one of
     * the supported importance values.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the channel importance for a given message.
     *
     * @param message The message for which the channel importance is to be determined.
     *
     * @return The channel importance.
     *
     * @see NotificationManagerCompat.IMPORTANCE_NONE
     * @see NotificationManagerCompat.IMPORTANCE_MIN
     * @see NotificationManagerCompat.IMPORTANCE_LOW
     * @see NotificationManagerCompat.IMPORTANCE_DEFAULT
     * @see NotificationManagerCompat.IMPORTANCE_HIGH
     * @see NotificationManagerCompat.IMPORTANCE_MAX
     */
    @Suppress("deprecation")
    protected abstract fun getNotificationImportance(context: Context, message: PushwizeMessage): Int

    /**
     * Determines whether lights are allowed to be displayed on the channel for the provided message.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * whether lights are enabled.
     *
     * @param message The message for which the channel lights option is being determined.
     *
     * @return True if notification channel lights should be enabled for the given message and
     * false otherwise.
     */
    protected abstract fun isChannelLightsEnabled(context: Context, message: PushwizeMessage): Boolean

    /**
     * Determines what color light will be shown for the channel.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the channel light color is being determined.
     *
     * @return The color that lights should be displayed when the channel lights are allowed and
     * enabled.
     */
    protected abstract fun getChannelColor(context: Context, message: PushwizeMessage): Int

    /**
     * Determines the description for the channel that the message will be sent on. This is
     * a human-readable description of the channel.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the channel description is being determined.
     *
     * @return The description for the channel the message will be sent on. This can be null,
     * an empty string, or a valid description string.
     */
    protected abstract fun getChannelDescription(context: Context, message: PushwizeMessage): String?

    /**
     * Determines whether the badge is allowed for the channel that the message will be sent on.
     * If it is set to false, then there will be no badge on the app, despite any
     * in-code badge settings. This value is not changed once the channel is established.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the channel badge setting is being determined.
     *
     * @return A boolean stating whether the message should be sent on a channel that permits badges.
     */
    protected abstract fun isBadgeEnabled(context: Context?, message: PushwizeMessage?): Boolean

    /**
     * Determines if this notification will be sent on a channel that can be part of an Android
     * channel group. The channel group ID represents a subgrouping inside of the given application.
     * This should be unique for the given app, allowing for easy setup of the channel group.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the channel group ID is being determined.
     *
     * @return A channel group ID or null if no group id should be applied.
     */
    protected abstract fun getChannelGroupId(context: Context?, message: PushwizeMessage?): String?

    /**
     * Determines the name of the channel group set using the [getChannelGroupId] method.
     * A channel group is only created if both the id and the name are non-null and non-empty.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the channel group name is being determined.
     *
     * @return A channel group name or null if no group should be applied.
     */
    protected abstract fun getChannelGroupName(context: Context?, message: PushwizeMessage?): CharSequence?

    /**
     * Determines if vibration is enabled for the channel of this notification. If vibration is
     * enabled and a non-empty vibration pattern is available, then the pattern will be used.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the channel vibration setting is being determined.
     *
     * @return A boolean stating whether vibration is enabled for the message.
     *
     * @see getVibrationPattern
     */
    protected abstract fun isVibrationEnabled(context: Context?, message: PushwizeMessage?): Boolean

    /**
     * Determines if the message has a custom vibration pattern set for it. If the result is
     * null or empty, then no vibration pattern will be set.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the vibration pattern is being determined.
     *
     * @return An array of longs, representing the vibration pattern (or null if no such pattern
     * should be set). The longs represent the time to wait before starting the vibration, the
     * time to vibrate, how long to wait, how long to vibrate, etc.
     */
    protected abstract fun getVibrationPattern(context: Context?, message: PushwizeMessage?): LongArray?

    /**
     * Determines whether or not a sound will be played when the notification is delivered.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the sound setting is being determined.
     *
     * @return A boolean indicating whether a sound should be played or not.
     */
    protected abstract fun shouldPlaySound(context: Context, message: PushwizeMessage): Boolean

    /**
     * Gets the custom sound that is set on the notification itself, if sound playback is
     * enabled for it.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the sound is being determined.
     *
     * @return The URI associated with the sound, or null if no custom sound should be set.
     *
     * @see shouldPlaySound
     */
    protected abstract fun getCustomSound(context: Context, message: PushwizeMessage): Uri?

    /**
     * Gets the sound that should be set on the notification channel of the message.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the sound is being determined.
     *
     * @return The URI associated with the sound, or null to use the default Android sound.
     */
    protected abstract fun getSound(context: Context?, message: PushwizeMessage?): Uri?

    /**
     * Gets the audio attributes for the notification channel. The channel sound is only set
     * when both the sound and the audio attributes are non-null.
     *
     * This can be done using the [AudioAttributes]. Details
     * are included in the main Android developer documentation.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the audio attributes are being determined.
     *
     * @return The notification's audio attributes, or null, if there are none that should be used.
     */
    protected abstract fun getAudioAttributes(context: Context?, message: PushwizeMessage?): AudioAttributes?

    /**
     * Determines if a small icon should be displayed if it is available.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message to which the small icon setting is being applied.
     *
     * @return A boolean stating whether or not the small icon should be displayed if it is available.
     *
     * @see NotificationCompat.Builder.setSmallIcon
     */
    protected abstract fun shouldShowSmallIcon(context: Context, message: PushwizeMessage): Boolean

    /**
     * This method determines if the push notification should have a large icon.
     *
     * @param context The context, provided in order to determine the icon size or anything else,
     * if the developer wishes to add such customizations.
     *
     * @param message The message for which the large icon should be generated.
     *
     * @return A bitmap representing the large icon (or null if the large icon is disabled).
     *
     * @see NotificationCompat.Builder.setLargeIcon
     */
    protected abstract fun getLargeIcon(context: Context, message: PushwizeMessage): Bitmap?

    /**
     * Determines if vibration will be turned on or off for the notification.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the vibration setting is being determined.
     *
     * @return A boolean indicating whether or not notifications will vibrate the phone.
     */
    protected abstract fun shouldVibrate(context: Context, message: PushwizeMessage): Boolean

    /**
     * Determines if lights will be shown for the notification.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the lights setting is being determined.
     *
     * @return A boolean indicating whether or not notifications will display flashing lights for
     * the message.
     */
    protected abstract fun shouldShowLights(context: Context, message: PushwizeMessage): Boolean

    /**
     * Determines the visibility of the notification.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which this setting is being determined.
     *
     * @return The visibility setting for the provided message.
     */
    protected abstract fun getVisibility(context: Context, message: PushwizeMessage): Int?

    /**
     * Determines if the notification should be marked as mutable.
     *
     * @param context The context, provided in case additional data is
     * needed in order to determine the value.
     *
     * @param message The message for which mutability is being determined.
     *
     * @return true if the notification is mutable and false otherwise.
     */
    protected open fun isMutable(context: Context, message: PushwizeMessage): Boolean {
        return false
    }

    /**
     * Determines the category of the notification. Android has provided various different
     * categories that can be used.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the category is to be determined.
     *
     * @return The category for the push notification. This can be null.
     *
     * @see android.app.Notification.CATEGORY_ALARM
     * @see android.app.Notification.CATEGORY_CALL
     * @see android.app.Notification.CATEGORY_ERROR
     * @see android.app.Notification.CATEGORY_EMAIL
     * @see android.app.Notification.CATEGORY_MESSAGE
     * @see android.app.Notification.CATEGORY_PROGRESS
     * @see android.app.Notification.CATEGORY_PROMO
     * @see android.app.Notification.CATEGORY_RECOMMENDATION
     * @see android.app.Notification.CATEGORY_SERVICE
     * @see android.app.Notification.CATEGORY_SOCIAL
     * @see android.app.Notification.CATEGORY_STATUS
     * @see android.app.Notification.CATEGORY_SYSTEM
     * @see android.app.Notification.CATEGORY_TRANSPORT
     */
    protected abstract fun getCategory(context: Context, message: PushwizeMessage): String?

    /**
     * Determines which of the push notification style templates will be used, if any.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the style is to be determined.
     *
     * @return The push notification style to use or null, if none should be used.
     */
    protected abstract fun getStyle(context: Context, message: PushwizeMessage): NotificationCompat.Style?

    /**
     * Determines the priority of a given message.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the priority is to be determined.
     *
     * @return The priority for the given message.
     */
    protected abstract fun getPriority(context: Context, message: PushwizeMessage): Int?

    /**
     * Determines if the given notification is ongoing, i.e. it cannot be dismissed by the user.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the value is being determined.
     *
     * @return A boolean that's true if the notification is ongoing and false otherwise.
     */
    protected abstract fun isOngoing(context: Context, message: PushwizeMessage): Boolean?

    /**
     * Determines if a notification will be treated as the summary for a given number of sibling
     * notifications.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the value is being determined.
     *
     * @return A boolean that's true if the notification is the summary and false otherwise.
     *
     * @see NotificationCompat.Builder.setGroupSummary
     */
    protected abstract fun isGroupSummary(context: Context, message: PushwizeMessage): Boolean?

    /**
     * Determines (on base of a predefined group key), if the notification should be added to an existing notification group
     * or if it should be displayed as individual notification.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message the group is defined in.
     *
     * @return The group of the notification, that shall be displayed or null if an individual notification should be added.
     *
     * @see NotificationCompat.Builder.setGroup
     */
    protected abstract fun getGroup(context: Context, message: PushwizeMessage): String?

    /**
     * Gets the color that will be applied to the notification.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the color is to be determined.
     *
     * @return The color that will be applied to the message.
     *
     * @see NotificationCompat.Builder.setColor
     */
    protected abstract fun getColor(context: Context, message: PushwizeMessage): Int?

    /**
     * Gets the notification title for the given message. This may include the application name,
     * a custom title, etc.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the title is to be determined.
     *
     * @return The title that will appear at the top of the notification.
     *
     * @see NotificationCompat.Builder.setContentTitle
     */
    protected abstract fun getTitle(context: Context, message: PushwizeMessage): CharSequence?

    /**
     * Gets the text that should appear in the main body of the notification.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the text is to be determined.
     *
     * @return The text that will be set in the main body of the notification.
     *
     * @see NotificationCompat.Builder.setContentText
     */
    protected abstract fun getText(context: Context, message: PushwizeMessage): CharSequence?

    /**
     * Determines which badge icon type will be shown for the app if allowed and configured.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the badge icon type is to be determined.
     *
     * @return The badge icon type, or null if none should be set.
     *
     * @see NotificationCompat.Builder.setBadgeIconType
     */
    protected abstract fun getBadgeIconType(context: Context, message: PushwizeMessage): Int?

    /**
     * Determines which small icon will be shown in the push notification.
     *
     * Developers may choose to override this functionality and provide custom small icon setups.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the small icon is to be determined.
     *
     * @return The drawable resource of the small icon, or null if none should be set.
     */
    protected abstract fun getSmallIcon(context: Context, message: PushwizeMessage): Int?

    /**
     * Gets the content intent that should be launched when a push notification is clicked on.
     * This method will be called almost exclusively through the [buildNotification] method.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the content intent is to be determined.
     *
     * @return The pending intent that should be launched when the user clicks on the notification,
     * or null if no content intent should be set.
     *
     * @see NotificationCompat.Builder.setContentIntent
     */
    protected abstract fun getContentIntent(context: Context, message: PushwizeMessage): PendingIntent?

    /**
     * Gets the list of actions that will be set for the given push notification. Actions
     * are shown as clickable buttons in the pane.
     *
     * This method can be implemented to return null if there are no actions to show with the
     * message.
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the actions are to be determined.
     *
     * @return A list of actions, each of which correspond to one of the Android actions.
     *
     * @see NotificationCompat.Builder.addAction
     */
    protected abstract fun getActions(context: Context, message: PushwizeMessage): List<NotificationCompat.Action>?

    /**
     * Determines which custom content view will be shown for the notification (if any).
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the custom content view is to be determined.
     *
     * @return The custom content view to abstract the client app resource information from
     * the library. This should be implemented if custom content views are to be shown on
     * push notifications.
     *
     * @see NotificationCompat.Builder.setCustomContentView
     */
    protected abstract fun getCustomContentView(context: Context, message: PushwizeMessage): RemoteViews?

    /**
     * Determines which custom big content view will be shown for the notification (if any).
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the custom big content view is to be determined.
     *
     * @return The custom big content view to abstract the client app resource information from
     * the library. This should be implemented if custom content views are to be shown on push
     * notifications.
     *
     * @see NotificationCompat.Builder.setCustomBigContentView
     */
    protected abstract fun getCustomBigContentView(context: Context, message: PushwizeMessage): RemoteViews?

    /**
     * Determines which custom heads-up content view will be shown for the notification (if any).
     *
     * @param context The context, provided in case additional data is needed in order to determine
     * the value.
     *
     * @param message The message for which the custom heads-up content view is to be determined.
     *
     * @return The custom heads-up content view to abstract the client app resource information from
     * the library. This should be implemented if custom content views are to be shown on push
     * notifications.
     *
     * @see NotificationCompat.Builder.setCustomHeadsUpContentView
     */
    protected abstract fun getCustomHeadsUpContentView(context: Context, message: PushwizeMessage): RemoteViews?

    /**
     * @see PushNotificationBuilder.buildNotificationChannelGroup
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun buildNotificationChannelGroup(context: Context, message: PushwizeMessage, manager: NotificationManager): NotificationChannelGroup? {
        // The id and name are read inside the try before the manager is touched, so a failing
        // subclass getter leaves no half-created group.
        val channelGroupId: String?
        val channelGroupName: CharSequence?
        try {
            channelGroupId = this.getChannelGroupId(context, message)
            channelGroupName = this.getChannelGroupName(context, message)
        } catch (exception: RuntimeException) {
            // The exception is logged only when PushwizeLog.LOG_ENABLED is set; otherwise the
            // failure is silent and the method returns null.
            if (PushwizeLog.LOG_ENABLED) {
                Log.w("Pushwize", "Failed to collect push notification channel details.", exception)
            }
            return null
        }
        // A group is created or looked up only when both the id and the name are non-null and
        // non-empty. If either is missing, the result is null.
        if (channelGroupId != null && channelGroupId.isNotEmpty() && channelGroupName != null && channelGroupName.isNotEmpty()) {
            // The platform list may be null, which is treated the same as an empty list.
            val groups: List<NotificationChannelGroup>? = manager.notificationChannelGroups
            var group: NotificationChannelGroup? = null
            if (groups != null) {
                // An existing group with the same id is returned as is, even if its name differs
                // from channelGroupName.
                group = groups.firstOrNull { candidate -> candidate.id == channelGroupId }
            }
            // The group is registered only when no group with this id exists yet, so repeated
            // calls for the same id create it once.
            if (group == null) {
                group = NotificationChannelGroup(channelGroupId, channelGroupName)
                manager.createNotificationChannelGroup(group)
            }
            return group
        }
        return null
    }

    /**
     * @see PushNotificationBuilder.buildNotificationChannel
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    override fun buildNotificationChannel(context: Context, message: PushwizeMessage, manager: NotificationManager): NotificationChannel? {
        // Every channel value is gathered inside the try before any manager call. If a subclass
        // getter throws, nothing is registered and null is returned.
        val channelId: String
        val channelName: String
        val importance: Int
        val channelLightsEnabled: Boolean
        val channelLightColor: Int
        val channelDescription: String?
        val channelBadgeEnabled: Boolean
        val channelGroupId: String?
        val vibrationEnabled: Boolean
        val vibrationPattern: LongArray?
        val soundUri: Uri?
        val audioAttributes: AudioAttributes?

        try {
            channelId = this.getChannelId(context, message)
            channelName = this.getChannelName(context, message)
            importance = this.getNotificationImportance(context, message)
            channelLightsEnabled = this.isChannelLightsEnabled(context, message)
            channelLightColor = this.getChannelColor(context, message)
            channelDescription = this.getChannelDescription(context, message)
            channelBadgeEnabled = this.isBadgeEnabled(context, message)
            channelGroupId = this.getChannelGroupId(context, message)
            vibrationEnabled = this.isVibrationEnabled(context, message)
            vibrationPattern = this.getVibrationPattern(context, message)
            soundUri = this.getSound(context, message)
            audioAttributes = this.getAudioAttributes(context, message)
        } catch (exception: RuntimeException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.w("Pushwize", "Failed to collect push notification channel details.", exception)
            }
            return null
        }

        // An existing channel is returned unchanged. None of the values gathered above are applied
        // to it, so they only take effect the first time a channel id is used.
        val channel: NotificationChannel? = manager.getNotificationChannel(channelId)
        if (channel != null) {
            return channel
        }
        // Build and register the channel if it does not exist yet
        val notificationChannel: NotificationChannel? = buildChannel(
            channelId = channelId,
            channelName = channelName,
            importance = importance,
            channelDescription = channelDescription,
            channelGroupId = channelGroupId,
            channelBadgeEnabled = channelBadgeEnabled,
            channelLightsEnabled = channelLightsEnabled,
            channelLightColor = channelLightColor,
            soundUri = soundUri,
            audioAttributes = audioAttributes,
            vibrationEnabled = vibrationEnabled,
            vibrationPattern = vibrationPattern
        )
        if (notificationChannel != null) {
            manager.createNotificationChannel(notificationChannel)
        }
        return notificationChannel
    }

    /**
     * Builds a Android O+ notification channel object.
     *
     * @return The notification channel as described by the parameters.
     */
    private fun buildChannel(
        channelId: String,
        channelName: String,
        importance: Int,
        channelLightsEnabled: Boolean,
        channelLightColor: Int,
        channelDescription: String?,
        channelBadgeEnabled: Boolean,
        channelGroupId: String?,
        vibrationEnabled: Boolean,
        vibrationPattern: LongArray?,
        soundUri: Uri?,
        audioAttributes: AudioAttributes?
    ): NotificationChannel? {
        // The channel is built with the id, name and importance as given; the optional settings
        // below are applied only when present.
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        if (channelDescription != null && channelDescription.isNotEmpty()) {
            notificationChannel.description = channelDescription
        }
        // An empty or null group id leaves the channel outside any group.
        if (channelGroupId != null && channelGroupId.isNotEmpty()) {
            notificationChannel.group = channelGroupId
        }

        // The light color is set even when lights are disabled, so it takes effect if the user
        // later enables lights.
        notificationChannel.enableLights(channelLightsEnabled)
        notificationChannel.lightColor = channelLightColor
        // The badge setting is fixed when the channel is created, because existing channels are
        // returned unchanged.
        notificationChannel.setShowBadge(channelBadgeEnabled)

        // The sound is set only when both the URI and the audio attributes are present. Otherwise
        // the channel keeps the platform default sound.
        if (soundUri != null && audioAttributes != null) {
            notificationChannel.setSound(soundUri, audioAttributes)
        }

        // Vibration is switched on or off regardless of the pattern. A null or empty pattern
        // leaves the platform default pattern in place.
        notificationChannel.enableVibration(vibrationEnabled)
        if (vibrationPattern != null && vibrationPattern.isNotEmpty()) {
            notificationChannel.vibrationPattern = vibrationPattern
        }

        return notificationChannel
    }

    /**
     * @see PushNotificationBuilder.buildNotification
     */
    override fun buildNotification(context: Context, message: PushwizeMessage): Notification? {
        // The click request code comes from message.hashCode() here, not from getNextId, so
        // overriding getNextId does not change it.
        val nextId = message.hashCode()
        val requestId: Long? = message.requestId
        // Starts at 0 and is replaced inside the try.
        var defaults = 0
        val channelId: String
        val title: CharSequence?
        val text: CharSequence?
        val smallIcon: Int?
        val contentIntent: PendingIntent?
        val largeIcon: Bitmap?
        val actions: List<NotificationCompat.Action>?
        val playSound: Boolean
        // This is the per-notification custom sound from getCustomSound, not the channel sound
        // from getSound.
        val sound: Uri?
        val visibility: Int?
        val category: String?
        val color: Int?
        val group: String?
        val groupSummary: Boolean?
        val priority: Int?
        val ongoing: Boolean?
        val showSmallIcon: Boolean
        val style: NotificationCompat.Style?
        val contentView: RemoteViews?
        val bigContentView: RemoteViews?
        val headsUpContentView: RemoteViews?
        val badgeIconType: Int?

        try {
            channelId = this.getChannelId(context, message)
            title = this.getTitle(context, message)
            text = this.getText(context, message)
            smallIcon = this.getSmallIcon(context, message)
            // This is defined later with all the other defaults
            defaults = getDefaults(context, message)
            contentIntent = this.getContentIntent(context, message)
            largeIcon = this.getLargeIcon(context, message)
            actions = this.getActions(context, message)
            // shouldPlaySound is called here and again inside getDefaults. The subclass must
            // return the same answer both times, or the default sound flag and the custom sound
            // can disagree.
            playSound = this.shouldPlaySound(context, message)
            sound = this.getCustomSound(context, message)
            visibility = this.getVisibility(context, message)
            category = this.getCategory(context, message)
            color = this.getColor(context, message)
            group = this.getGroup(context, message)
            groupSummary = this.isGroupSummary(context, message)
            priority = this.getPriority(context, message)
            ongoing = this.isOngoing(context, message)
            showSmallIcon = this.shouldShowSmallIcon(context, message)
            contentView = getCustomContentView(context, message)
            bigContentView = getCustomBigContentView(context, message)
            headsUpContentView = getCustomHeadsUpContentView(context, message)
            badgeIconType = this.getBadgeIconType(context, message)
            style = getStyle(context, message)
        } catch (exception: RuntimeException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.w("Pushwize", "Failed to collect push notification details.", exception)
            }
            return null
        }

        return buildNotification(context,
            channelId,
            title,
            text,
            smallIcon,
            largeIcon,
            actions,
            playSound,
            sound,
            visibility,
            category,
            color,
            group,
            groupSummary,
            priority,
            ongoing,
            defaults,
            contentIntent,
            style,
            requestId,
            nextId,
            showSmallIcon,
            contentView,
            bigContentView,
            headsUpContentView,
            badgeIconType)
    }

    /**
     * Combines the three platform default flags. For example, sound and lights without vibration
     * gives DEFAULT_SOUND or DEFAULT_LIGHTS, which is 1 or 4 = 5; all three give 7.
     */
    private fun getDefaults(context: Context, message: PushwizeMessage): Int {
        var defaults = 0
        if (shouldPlaySound(context, message)) {
            // A plain assignment is enough here because defaults is still 0 at this point.
            defaults = Notification.DEFAULT_SOUND
        }
        if (shouldVibrate(context, message)) {
            defaults = defaults or Notification.DEFAULT_VIBRATE
        }
        if (shouldShowLights(context, message)) {
            defaults = defaults or Notification.DEFAULT_LIGHTS
        }
        return defaults
    }
}
