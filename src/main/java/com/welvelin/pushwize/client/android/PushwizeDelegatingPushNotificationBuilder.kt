/*
 * Delegates notification building to a builder that a subclass picks lazily, then reuses it. The
 * first buildNotification asks getNotificationBuilder and caches the result. getNextId reads only
 * the cache, so before any build it falls back to a NoPushNotificationBuilder. Both accessors lock
 * the same instance.
 */
package com.welvelin.pushwize.client.android

import android.app.Notification
import android.content.Context

internal abstract class PushwizeDelegatingPushNotificationBuilder : PushNotificationBuilder {
    private var cachedBuilder: PushNotificationBuilder? = null

    @Synchronized
    private fun getCachedBuilder(context: Context, message: PushwizeMessage): PushNotificationBuilder {
        // A null result from the subclass leaves the cache empty, so the next build asks again.
        if (cachedBuilder == null) {
            cachedBuilder = getNotificationBuilder(context, message)
        }
        return getCachedBuilder()
    }

    @Synchronized
    private fun getCachedBuilder(): PushNotificationBuilder {
        return cachedBuilder ?: NoPushNotificationBuilder()
    }

    protected abstract fun getNotificationBuilder(context: Context, message: PushwizeMessage): PushNotificationBuilder?

    override fun buildNotification(context: Context, message: PushwizeMessage): Notification? {
        return getCachedBuilder(context, message).buildNotification(context, message)
    }

    override fun getNextId(message: PushwizeMessage): Int {
        return getCachedBuilder().getNextId(message)
    }
}
