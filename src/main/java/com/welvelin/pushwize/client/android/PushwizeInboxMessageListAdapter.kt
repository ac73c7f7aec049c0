/*
 * Shows inbox items in a RecyclerView: ListAdapter compares each submitted list with the previous
 * one through InboxItemDiffCallback. onCreateViewHolder inflates a row and onBindViewHolder passes
 * the item at that position to the holder's bind. bind fills the title and message from HTML and
 * shows an attachment icon when the item has HTML content. A tap on the row opens
 * PushwizeInboxMessageActivity with the item.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvelin.pushwize.client.android.inbox.R

class PushwizeInboxMessageListAdapter : ListAdapter<PushwizeInboxItem, PushwizeInboxMessageListAdapter.InboxItemViewHolder>(InboxItemDiffCallback()) {

    inner class InboxItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Private
        private var title: AppCompatTextView
        private var message: AppCompatTextView
        private var attachment: AppCompatImageView

        init {
            // The !! makes the holder throw a NullPointerException when it is built if the row
            // layout lacks any of the title, message or attachment ids.
            title = itemView.findViewById(R.id.title)!!
            message = itemView.findViewById(R.id.message)!!
            attachment = itemView.findViewById(R.id.attachment)!!
        }

        private fun getSpannedText(text: String?): Spanned? {
            // Null or empty text gives null, which clears the TextView, so a recycled row does not
            // keep the text of the item it showed before.
            if (text.isNullOrEmpty()) {
                return null
            }
            return Html.fromHtml(text)
        }

        private fun openDetail(context: Context, inboxItem: PushwizeInboxItem) {
            val intent = Intent(context, PushwizeInboxMessageActivity::class.java)
            // The flag lets startActivity work when the view's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The detail screen has to read the item back under this same extra key.
            intent.putExtra("com.welvelin.pushwize.client.android.pushwizeInboxItem", inboxItem)
            context.startActivity(intent)
        }

        // Internal -> External
        fun bind(item: PushwizeInboxItem) {
            title.text = getSpannedText(item.title)
            message.text = getSpannedText(item.text)
            // INVISIBLE rather than GONE keeps the icon's space in the row, so rows with and
            // without an attachment stay aligned.
            attachment.visibility = if (item.hasHtmlContent()) View.VISIBLE else View.INVISIBLE
            // The listener is replaced on every bind, so a recycled holder opens the item it shows
            // now.
            itemView.setOnClickListener {
                openDetail(it.context, item)
            }
        }
    }

    private class InboxItemDiffCallback : DiffUtil.ItemCallback<PushwizeInboxItem>() {
        override fun areItemsTheSame(oldItem: PushwizeInboxItem, newItem: PushwizeInboxItem): Boolean {
            // Rows with the same requestId count as the same entry, so a changed item is animated
            // as an update rather than as a removal and an insertion.
            return oldItem.requestId == newItem.requestId
        }

        override fun areContentsTheSame(oldItem: PushwizeInboxItem, newItem: PushwizeInboxItem): Boolean {
            // Relies on PushwizeInboxItem's equals to decide whether the row must be rebound.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.pushwize_inbox_item_list_item, parent, false)
        return InboxItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: InboxItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
