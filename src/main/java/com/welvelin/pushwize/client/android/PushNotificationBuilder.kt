/*
 * Declares what an app supplies to shape push notifications; the engine stores the implementing
 * class rather than an instance, and each method works from the message, all but the id allowed to
 * return null.
 */
package com.welvelin.pushwize.client.android

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context

/**
 * Builds the notification shown for a push message, and its channel.
 */
interface PushNotificationBuilder {
    fun getNextId(message: PushwizeMessage): Int
    fun buildNotification(context: Context, message: PushwizeMessage): Notification?
    fun buildNotificationChannelGroup(context: Context, message: PushwizeMessage, manager: NotificationManager): NotificationChannelGroup?
    fun buildNotificationChannel(context: Context, message: PushwizeMessage, manager: NotificationManager): NotificationChannel?
}
