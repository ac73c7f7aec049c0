/*
 * Gives stream row views built on a FrameLayout the shared IStreamRowView binding, and makes each
 * row act as its own live-content container. After inflation it looks up the comment view, so the
 * comment step of bindData has a target. The date, minute and item text views stay null unless a
 * subclass overrides them.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import de.galvovio.core.R
import de.galvovio.core.advertising.LiveContentPresenterHolder
import de.galvovio.core.view.viewUtil.DateTextView

abstract class AbstractStreamRowFrameLayout : FrameLayout, IStreamRowView, LiveContentPresenterHolder {
    override var streamCommentView: View? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override var liveContentPresenterContainerImpl: View? = null

    override val publishedAtView: DateTextView? = null

    override val minuteTextView: TextView? = null

    override val itemTextView: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        streamCommentView = findViewById(R.id.f3)
        // The row itself is the container handed to LiveContentPresenterHolder users.
        liveContentPresenterContainerImpl = this
    }
}
