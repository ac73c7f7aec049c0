/*
 * Shows one inbox item passed as a serialized intent extra, either as a fullscreen popup or as a
 * fixed-height banner depending on its format. onCreate reads the item, sets the popup layout and
 * sizes its root. It then fills the title and either the HTML web view or a scrollable text view,
 * marks the item read through the inbox manager engine, and wires the close button to back
 * navigation. Without an item extra, the activity finishes at once. onDestroy releases the web
 * view.
 */
package com.welvelin.pushwize.client.android

import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvelin.pushwize.client.android.inbox.R

/**
 * An activity used for popup messages.
 */
class PushwizeInboxMessageActivity : AppCompatActivity() {
    private var popupMessage: PushwizeInboxItem? = null

    private fun asHtml(text: String): CharSequence {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

    private fun handleMessage() {
        val message = popupMessage ?: return

        val titleView = findViewById<AppCompatTextView>(R.id.title_view)
        titleView?.let {
            it.text = message.title?.let { title -> asHtml(title) } ?: ""
            // INVISIBLE rather than GONE keeps the title's space in the layout when the title is
            // null or empty.
            it.visibility = if (!message.title.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
        }

        // Only one content view is made visible; the other keeps whatever visibility the layout
        // gives it.
        if (message.hasHtmlContent()) {
            val messageHtmlView = findViewById<PushwizeInboxWebView>(R.id.message_view_html)
            messageHtmlView?.let {
                it.visibility = View.VISIBLE
                it.load(message)
            }
        } else {
            val messageView = findViewById<AppCompatTextView>(R.id.message_view)
            messageView?.let {
                it.text = message.text?.let { text -> asHtml(text) } ?: ""
                // This movement method lets the text view scroll when the text is longer than the
                // view.
                it.movementMethod = ScrollingMovementMethod()
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * @see AppCompatActivity.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var intentHandled = false
        intent?.extras?.let {
            // An extra under any other key leaves the item unset, and the activity then finishes.
            val serializable = it.getSerializable("com.welvelin.pushwize.client.android.pushwizeInboxItem")
            if (serializable != null) {
                popupMessage = serializable as PushwizeInboxItem

                // The layout must be set before the root and close lookups below, because they use
                // !! and would throw on a missing view.
                setContentView(R.layout.pushwize_inbox_popup_dialog)

                popupMessage?.let { message ->
                    if (message.format != null && message.format == PushwizeInboxItemFormat.FULLSCREEN) {
                        window.setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN
                        )
                        val rootView = findViewById<ConstraintLayout>(R.id.root)!!
                        rootView.layoutParams.apply {
                            height = ViewGroup.LayoutParams.MATCH_PARENT
                            if (this is ViewGroup.MarginLayoutParams) {
                                setMargins(0, 0, 0, 0)
                            }
                        }
                    } else {
                        val height = resources.getDimensionPixelSize(
                            R.dimen.pushwize_inbox_message_banner_popup_height
                        )
                        findViewById<ConstraintLayout>(R.id.root)!!.layoutParams.height = height
                    }

                    handleMessage()
                    // The item is marked read as soon as it is shown, and this is persisted only
                    // if the stored list holds an equal item.
                    PushwizeInboxManagerEngine.getInstance(applicationContext)
                        .markInboxItemAsRead(message, true)
                    findViewById<AppCompatImageView>(R.id.close)!!.setOnClickListener {
                        onBackPressed()
                    }
                    intentHandled = true
                }
            }
        }

        // Covers a missing extras bundle and a missing item extra alike.
        if (!intentHandled) {
            this.finish()
        }
    }

    /**
     * @see Activity.onDestroy
     */
    override fun onDestroy() {
        // The ?. handles a missing view, as when the activity finished without setting a layout.
        findViewById<PushwizeInboxWebView>(R.id.message_view_html)?.destroy()
        super.onDestroy()
    }
}
