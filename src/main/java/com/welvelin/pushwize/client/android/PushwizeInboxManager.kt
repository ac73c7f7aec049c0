package com.welvelin.pushwize.client.android

/**
 * The inbox: downloads the in-app messages and keeps them with their read state.
 */
interface PushwizeInboxManager {
    fun clearInbox()
    fun downloadInbox()
    fun getDownloadedInboxes(): List<PushwizeInboxItem>
    fun getInboxManagerListener(): PushwizeInboxManagerListener
    fun getUnreadInboxItemsCount(): Int
    fun markInboxItemAsRead(inboxItem: PushwizeInboxItem, read: Boolean)
    fun markInboxItemToKeepForever(inboxItem: PushwizeInboxItem, keepForever: Boolean)
    fun removeInboxItem(inboxItem: PushwizeInboxItem)
    fun setInboxManagerListener(listener: Class<out PushwizeInboxManagerListener?>?)
}
