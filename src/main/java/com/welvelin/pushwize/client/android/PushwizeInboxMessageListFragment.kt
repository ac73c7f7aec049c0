/*
 * Hosts the inbox list: the fragment reads the downloaded items from PushwizeInboxManagerEngine,
 * reverses them when orderDescendingByDate is set, and submits them to a
 * PushwizeInboxMessageListAdapter while toggling an empty view. Between onAttach and onDetach it
 * listens for a local inbox-updated broadcast and reloads when new items are reported or the list
 * is empty. The manager comes from onCreate and the adapter from onViewCreated, which first shows
 * the stored items and then asks for a download. Public methods clear, delete, reorder or refresh
 * messages.
 */
package com.welvelin.pushwize.client.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvelin.pushwize.client.android.inbox.R

class PushwizeInboxMessageListFragment : Fragment() {

    // Private
    private var inboxManager: PushwizeInboxManager? = null
    /**
     * Defaults to true and can be set from the XML attribute in onInflate or by
     * setOrderDescendingByDate; it only takes effect at the next list update.
     */
    private var orderDescendingByDate: Boolean = true

    /**
     * Registered in onAttach, so it can fire before onViewCreated has created listAdapter.
     */
    private val inboxUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as 0, which reloads the list only while it is empty.
            val newItemsNumber = intent.getIntExtra("com.welvelin.pushwize.client.android.inbox.newItemsNumber", 0)
            updateInboxItems(newItemsNumber)
        }
    }

    // Adapter
    private lateinit var listAdapter: PushwizeInboxMessageListAdapter

    // Internal
    private fun clearMessagesInternally() {
        if (inboxManager != null) {
            inboxManager!!.clearInbox()
            // The store was just cleared, so an empty list is submitted directly instead of
            // reading it again.
            listAdapter.submitList(ArrayList())
            showEmptyViewIfRequired(true)
        } else if (PushwizeLog.LOG_ENABLED) {
            Log.e("Pushwize", "Failed to clear messages internally because PushwizeInboxManagerEngine is not available.")
        }
    }

    private fun getMessages(): List<PushwizeInboxItem> {
        return if (inboxManager != null) {
            inboxManager!!.getDownloadedInboxes()
        } else {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to get messages because PushwizeInboxManagerEngine is not available.")
            }
            // The empty fallback lets updateAdapter show the empty view instead of failing.
            ArrayList<PushwizeInboxItem>()
        }
    }

    private fun showEmptyViewIfRequired(show: Boolean) {
        // requireView throws IllegalStateException when the fragment has no view, for example if
        // deleteMessage is called before onCreateView. The safe call allows a layout without
        // empty_view.
        requireView().findViewById<AppCompatTextView?>(R.id.empty_view)?.let {
            it.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    private fun updateAdapter() {
        // Copying gives reverse() a list it may change and gives ListAdapter a new list instance,
        // since submitting the same instance again is ignored.
        val items = ArrayList<PushwizeInboxItem>(getMessages())
        if (orderDescendingByDate)
            items.reverse()
        listAdapter.submitList(items)
        showEmptyViewIfRequired(items.isEmpty())
    }

    private fun updateInboxItems(numberOfNewItems: Int) {
        // Without a view there is nothing to update; onViewCreated reloads the list.
        if (view == null) return
        // Example: with 5 rows shown and 0 new items the list is kept; with 0 rows, or any nonzero
        // count, it is reloaded from the manager.
        if (listAdapter.itemCount <= 0 || numberOfNewItems != 0) {
            if (inboxManager != null) {
                val inboxItems = inboxManager!!.getDownloadedInboxes()
                val items = ArrayList<PushwizeInboxItem>(inboxItems)
                if (orderDescendingByDate)
                    items.reverse()
                listAdapter.submitList(items)
                showEmptyViewIfRequired(items.isEmpty())
                return
            }
        }
        if (PushwizeLog.LOG_ENABLED) {
            Log.e("Pushwize", "Failed to update inbox items because PushwizeInboxManagerEngine is not available.")
        }
        // Reached when no reload happened; the empty view is shown only if there is no manager and
        // is hidden otherwise.
        showEmptyViewIfRequired(inboxManager == null)
    }

    // Internal -> External
    fun clearMessages(askUser: Boolean) {
        // With askUser set, nothing is cleared until the positive button is pressed; the negative
        // button has a null listener and only dismisses the dialog.
        if (askUser) {
            // context is null while the fragment is not attached, so no dialog can be built then.
            if (context != null) {
                val dialog = AlertDialog.Builder(context!!)
                        .setTitle(R.string.pushwize_inbox_message_clear_messages_title)
                        .setMessage(R.string.pushwize_inbox_message_clear_messages_message)
                        .setPositiveButton(R.string.pushwize_inbox_message_clear_messages_button_ok) { _, _ ->
                            clearMessagesInternally()
                        }
                .setNegativeButton(R.string.pushwize_inbox_message_clear_messages_button_cancel, null)
                .create()
                dialog.show()
            } else {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", "Failed to show clear inbox message because context is not available.")
                }
            }
        } else {
            clearMessagesInternally()
        }
    }

    fun deleteMessage(inboxItem: PushwizeInboxItem) {
        if (inboxManager != null) {
            inboxManager!!.removeInboxItem(inboxItem)
            // Re-reads the whole list after the removal instead of removing a single row.
            updateAdapter()
        } else if (PushwizeLog.LOG_ENABLED) {
            Log.e("Pushwize", "Failed to delete inbox message because PushwizeInboxManagerEngine is not available.")
        }
    }

    fun setOrderDescendingByDate(orderDescendingByDate: Boolean) {
        // Does not refresh the list by itself.
        this.orderDescendingByDate = orderDescendingByDate
    }

    fun updateMessages() {
        if (inboxManager != null) {
            // Only starts the download; the shown list changes only when updateAdapter or
            // updateInboxItems runs again.
            inboxManager!!.downloadInbox()
        } else if (PushwizeLog.LOG_ENABLED) {
            Log.e("Pushwize", "Failed to download inbox because PushwizeInboxManagerEngine is not available.")
        }
    }

    // Overrides
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        val broadcastManager = LocalBroadcastManager.getInstance(context)
        val intentFilter = IntentFilter("com.welvelin.pushwize.client.android.ACTION_INBOX_ITEMS_UPDATED")
        broadcastManager.registerReceiver(inboxUpdateReceiver, intentFilter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (context != null) {
            // Fragments created before attach would have no manager, and every method then falls
            // back to logging.
            inboxManager = PushwizeInboxManagerEngine.getInstance(context!!)
        } else {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to get PushwizeInboxManagerEngine instance because context is not available.")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.pushwize_inbox_message_list_fragment, container, false)
    }

    /**
     * Does nothing beyond the default; the receiver stays registered until onDetach.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // Unregisters before super.onDetach while the context is still available, matching the
        // registration in onAttach.
        if (context != null) {
            val broadcastManager = LocalBroadcastManager.getInstance(context!!)
            broadcastManager.unregisterReceiver(inboxUpdateReceiver)
        }
        super.onDetach()
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PushwizeInboxMessageListFragment)
        orderDescendingByDate = attributes.getBoolean(R.styleable.PushwizeInboxMessageListFragment_orderDescendingByDate, true)
        // The TypedArray must be recycled after the attribute is read.
        attributes.recycle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is created for each view, so a recreated view starts empty until
        // updateAdapter fills it.
        listAdapter = PushwizeInboxMessageListAdapter()
        val listView = requireView().findViewById<RecyclerView>(R.id.list)!!
        listView.layoutManager = LinearLayoutManager(view.context)
        listView.adapter = listAdapter
        updateAdapter()
        // Stored items are shown first, then a fresh download is requested.
        updateMessages()
    }
}
