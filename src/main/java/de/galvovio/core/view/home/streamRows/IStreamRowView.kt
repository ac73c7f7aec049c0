/*
 * Defines the shared binding for stream row views. bindData fills in the comment, item text,
 * minute and publish date in that order, and each step does nothing when its view is null.
 * Implementing classes only supply the views.
 */
package de.galvovio.core.view.home.streamRows

import android.annotation.SuppressLint
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.view.viewUtil.DataBindableView
import de.galvovio.core.view.viewUtil.DateTextView

interface IStreamRowView : DataBindableView<StreamItemModel> {
    val publishedAtView: DateTextView?
    val itemTextView: TextView?
    val minuteTextView: TextView?
    val streamCommentView: View?
    fun bindPublishedAt(data: StreamItemModel?) {
        // A missing publish time is passed on as 0 milliseconds.
        publishedAtView?.setDate(data?.publishedAt?.millis ?: 0L)
    }

    @SuppressLint("SetTextI18n")
    fun bindMinutesElapsed(data: StreamItemModel?) {
        // Set text for minutes elapsed view
        if (data?.minutesElapsed != null) {
            minuteTextView?.visibility = View.VISIBLE
            // For example, 45 minutes elapsed shows as "45'".
            minuteTextView?.text = data.minutesElapsed.toString() + "'"
        } else {
            minuteTextView?.visibility = View.GONE
            minuteTextView?.text = ""
        }
    }

    override fun bindData(data: StreamItemModel) {
        // Set text for comment
        bindComment(data)

        // Set text in item cell
        bindText(data)

        // Set text in minutes elapsed view

        bindMinutesElapsed(data)

        // Set time of publication
        bindPublishedAt(data)
    }

    private fun bindComment(data: StreamItemModel?) {
        val comment = data?.comment
        // The comment shows only when it is non-empty and either differs from the specific comment
        // or the item type is COMMENT.
        val visible = comment != null && comment.length != 0 &&
                (comment != data?.specificComment ||
                        data?.type == StreamItemModel.StreamItemType.COMMENT)
        streamCommentView?.visibility = if (visible) View.VISIBLE else View.GONE
        // The text view is looked up inside the comment view, so it is null when that view is
        // null.
        val commentTextView = streamCommentView?.findViewById<TextView>(R.id.e3)
        commentTextView?.text = comment ?: ""
        // Links are added only for non-empty comments.
        if (commentTextView != null && !(comment == null || comment.isEmpty())) {
            Linkify.addLinks(commentTextView, Linkify.WEB_URLS)
        }
    }

    /**
     * Returns null when the row has no item text view; otherwise it returns whether Linkify found
     * any web URLs in the text.
     */
    private fun bindText(data: StreamItemModel?): Boolean? {
        // text
        val textView = itemTextView ?: return null
        textView.text = data?.text
        return Linkify.addLinks(textView, Linkify.WEB_URLS)
    }
}
