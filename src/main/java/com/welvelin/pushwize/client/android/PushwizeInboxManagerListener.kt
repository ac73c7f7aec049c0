/*
 * Declares the two endings of an inbox download: the new and all items, or the error.
 */
package com.welvelin.pushwize.client.android

import android.content.Context

/**
 * Told when an inbox download ends.
 */
interface PushwizeInboxManagerListener {
    fun onInboxItemsUpdated(context: Context, newInboxItems: List<PushwizeInboxItem>, allInboxItems: List<PushwizeInboxItem>)
    fun onError(context: Context, error: Throwable)
}
