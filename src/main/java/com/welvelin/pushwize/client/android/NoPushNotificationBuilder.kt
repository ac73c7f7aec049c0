package com.welvelin.pushwize.client.android

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context

/**
 * This builder will never generate a push notification.
 */
open class NoPushNotificationBuilder : PushNotificationBuilder {
    /**
     * @see PushNotificationBuilder.getNextId
     */
    override fun getNextId(message: PushwizeMessage): Int {
        // Every message gets id 0. No notification is ever built, so the shared id never
        // identifies anything shown.
        return 0
    }

    /**
     * No notification is ever built for any message.
     *
     * @return A null object. This method always returns null.
     */
    override fun buildNotification(context: Context, message: PushwizeMessage): Notification? {
        // Returning null here means the caller gets no notification to display, whatever the
        // message holds.
        return null
    }

    /**
     * This method returns a null NotificationChannelGroup object, so no push notification
     * channel group is ever created.
     *
     * @see android.app.NotificationChannelGroup
     */
    override fun buildNotificationChannelGroup(context: Context, message: PushwizeMessage, manager: NotificationManager): NotificationChannelGroup? {
        return null
    }

    /**
     * This method returns a null NotificationChannel object, so no push notification
     * channel is ever created.
     *
     * @see android.app.NotificationChannel
     */
    override fun buildNotificationChannel(context: Context, message: PushwizeMessage, manager: NotificationManager): NotificationChannel? {
        return null
    }
}
