/*
 * Keeps the inbox item list stored through PushwizeInboxPreferences and prunes expired items when
 * the engine is built and on every read. A download runs a PushwizeDownloadInboxTask on
 * PushwizeExecutor. On success, retained items from the response are merged into the stored list,
 * the list and the last update time are saved, and the listener is called on the main thread.
 * Removing an item deletes the private file named after its requestId and, if the item is unread,
 * sends a DISMISSED delivery statistic. Reads go through getDownloadedInboxes, so any read can
 * also write preferences. One shared instance is handed out by getInstance.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Date

/**
 * The component that will provide the API for the other inbox module classes. It keeps track
 * of the items in the shared preferences and offers caching methods for the other components.
 */
class PushwizeInboxManagerEngine private constructor(context: Context) : PushwizeInboxManager {
    /**
     * Held weakly so the engine does not keep the context alive; once it is cleared, file deletion
     * and downloads are skipped with only a log line.
     */
    private val contextReference: WeakReference<Context>
    private val preferences: PushwizeInboxPreferences
    private val pushwizeExecutor: PushwizeExecutor

    init {
        preferences = PushwizeInboxPreferences.getInstance(context)
        contextReference = WeakReference<Context>(context)
        pushwizeExecutor = PushwizeExecutor.getInstance()
        // Expired items are pruned as soon as the single instance is built, before any caller
        // works with the list.
        removeExpiredItems()
    }

    private val context: Context?
        get() = contextReference.get()

    /**
     * Appends only the response items flagged isRetain that are not already present by equals, so
     * an item that is already stored keeps its stored copy. Example: stored [A] and response [A, B
     * retained, C not retained] give [A, B].
     */
    private fun collectItemsToSaveFromResponse(
        context: Context, result: List<PushwizeInboxItem>?,
        itemsToSave: MutableList<PushwizeInboxItem>
    ) {
        if (result == null || result.isEmpty()) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.d("Pushwize", "There is no new inbox message.")
            }
            return
        }
        for (inboxItem in result) {
            if (inboxItem.isRetain && !itemsToSave.contains(inboxItem)) {
                itemsToSave.add(inboxItem)
            }
        }
    }

    /**
     * The file name is the requestId as a string. The DISMISSED statistic is sent only for items
     * that are still unread.
     */
    private fun deleteFile(inboxItem: PushwizeInboxItem) {
        val context = this.context
        if (context != null) {
            context.deleteFile(inboxItem.requestId.toString())
            if (!inboxItem.isRead) {
                PushwizeDeliveryStatisticsManager.sendDeliveryStatistics(
                    context, preferences, inboxItem.requestId,
                    PushwizeDeliveryStatisticsEvent.DISMISSED
                )
            }
        } else if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", "Context not available, failed to delete file with id: " + inboxItem.requestId)
        }
    }

    /**
     * Items marked keep forever, or with no expiry, are never pruned. An item expires once its
     * expiry is strictly before the current time, and the list is written back only if at least
     * one item was removed.
     */
    private fun removeExpiredItems() {
        var inboxes: MutableList<PushwizeInboxItem> = preferences.getInboxItems().toMutableList()
        if (inboxes.isEmpty()) {
            return
        }

        // remove expired items
        var hasItemToRemove = false
        // An explicit iterator lets items be removed while the list is being walked, without a
        // ConcurrentModificationException.
        val iterator: MutableIterator<PushwizeInboxItem> = inboxes.iterator()
        while (iterator.hasNext()) {
            val inboxItem = iterator.next()
            if (!inboxItem.isKeepForever) {
                val expiry = inboxItem.expiry
                if (expiry != null && expiry.before(Date())) {
                    iterator.remove()
                    deleteFile(inboxItem)
                    hasItemToRemove = true
                }
            }
        }

        // save item list with the expired items removed
        if (hasItemToRemove) {
            saveNewInboxItems(inboxes)
        }
    }

    private fun saveNewInboxItems(result: List<PushwizeInboxItem>) {
        preferences.setInboxItems(result)
    }

    /**
     * Replaces the stored element equal to inboxItem with the passed instance, so its changed
     * flags are persisted. If nothing matches, nothing is saved and the change exists only on the
     * caller's object.
     */
    private fun updateStoredItems(inboxItem: PushwizeInboxItem) {
        val itemsToUpdate = ArrayList<PushwizeInboxItem>(getDownloadedInboxes())
        val index = itemsToUpdate.indexOf(inboxItem)
        if (index == -1) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.w("Pushwize", "Cannot find item in cached items.")
            }
            return
        } else {
            itemsToUpdate[index] = inboxItem
            saveNewInboxItems(itemsToUpdate)
        }
    }

    /**
     * @see .PushwizeInboxManager
     */
    override fun clearInbox() {
        // Each file is deleted first, so unread items also report DISMISSED before the list is
        // emptied.
        for (item in getDownloadedInboxes()) {
            deleteFile(item)
        }
        preferences.setInboxItems(emptyList())
    }

    /**
     * @see .PushwizeInboxManager
     */
    override fun downloadInbox() {
        val context = this.context
        if (context != null) {
            removeExpiredItems()

            // With in-app messages disabled, no network call is made. The listener gets an empty
            // new-item list and the current stored list, synchronously on the calling thread.
            if (!preferences.isInAppEnabled) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.i("Pushwize", "In-app messages are disabled for the app.")
                }
                getInboxManagerListener()
                    .onInboxItemsUpdated(
                        context,
                        Collections.unmodifiableList<PushwizeInboxItem>(listOf<PushwizeInboxItem>()),
                        getDownloadedInboxes()
                    )
                return
            }
            val task = PushwizeDownloadInboxTask(context, preferences)
            pushwizeExecutor.executeTask(task, object : PushwizeListener<List<PushwizeInboxItem>?> {
                override fun onSuccess(result: List<PushwizeInboxItem>?) {
                    // The merge starts from a fresh pruned copy, so retained response items are
                    // appended after the items already stored.
                    val itemsToSave = ArrayList<PushwizeInboxItem>(getDownloadedInboxes())
                    collectItemsToSaveFromResponse(context, result, itemsToSave)
                    saveNewInboxItems(itemsToSave)
                    preferences.setLastInboxUpdateTime()
                    // Every returned item is reported as new, including unretained and already
                    // stored ones; the second list passed to the listener is exactly what was
                    // saved.
                    val newItems = result ?: emptyList<PushwizeInboxItem>()
                    // Posting to the main looper makes the listener run on the main thread
                    // whatever thread the executor calls back on.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(Runnable {
                        getInboxManagerListener()
                            .onInboxItemsUpdated(
                                context,
                                Collections.unmodifiableList<PushwizeInboxItem>(newItems),
                                Collections.unmodifiableList<PushwizeInboxItem>(itemsToSave)
                            )
                    })
                }

                override fun onFailure(cause: Throwable) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(Runnable { getInboxManagerListener().onError(context, cause) })
                }
            })
        } else if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", "Failed to download inBox, context not available")
        }
    }

    /**
     * @see .PushwizeInboxManager
     */
    override fun getDownloadedInboxes(): List<PushwizeInboxItem> {
        // Pruning may rewrite preferences before the read, and the caller gets a new mutable copy
        // rather than the stored list.
        removeExpiredItems()
        val inboxes = preferences.getInboxItems().toMutableList()
        return inboxes
    }

    /**
     * @see .PushwizeInboxManager
     */
    override fun getInboxManagerListener(): PushwizeInboxManagerListener {
        var listener = preferences.getInboxManagerListener()
        if (listener == null) {
            // Without a stored listener class, a BasicInboxManagerListener is created on each
            // call.
            listener = BasicInboxManagerListener()
        }
        return listener
    }

    /**
     * @see .PushwizeInboxManager
     */
    override fun getUnreadInboxItemsCount(): Int {
        // Example: three stored items with one read give 2.
        return getDownloadedInboxes().count { !it.isRead }
    }

    /**
     * @see .PushwizeInboxManager
     */
    override fun markInboxItemAsRead(inboxItem: PushwizeInboxItem, read: Boolean) {
        // The flag is set on the caller's instance first; updateStoredItems then swaps it in for
        // the stored match.
        inboxItem.isRead = read
        updateStoredItems(inboxItem)
    }

    /**
     * @see .PushwizeInboxManager
     */
    override fun markInboxItemToKeepForever(inboxItem: PushwizeInboxItem, keepForever: Boolean) {
        inboxItem.isKeepForever = keepForever
        updateStoredItems(inboxItem)
    }

    /**
     * @see .PushwizeInboxManager
     */
    override fun removeInboxItem(inboxItem: PushwizeInboxItem) {
        var inboxes: MutableList<PushwizeInboxItem> = ArrayList<PushwizeInboxItem>(getDownloadedInboxes())
        // The file is deleted and the list saved only when an equal item was actually present.
        if (inboxes.remove(inboxItem)) {
            deleteFile(inboxItem)
            saveNewInboxItems(inboxes)
        }
    }

    /**
     * @see .PushwizeInboxManager
     */
    override fun setInboxManagerListener(listener: Class<out PushwizeInboxManagerListener?>?) {
        preferences.setInboxManagerListener(listener)
    }

    companion object {
        private var instance: PushwizeInboxManagerEngine? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): PushwizeInboxManagerEngine {
            // The context from the first call is the one kept, and contexts passed on later calls
            // are ignored.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = PushwizeInboxManagerEngine(context)
                    }
                }
            }
            return instance!!
        }
    }
}
