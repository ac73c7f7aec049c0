/*
 * Shows comment stream items. After inflation it points the base class's overridden title and
 * minute views at this layout's comment and minute views, and leaves all binding to the base
 * class.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import de.galvovio.core.R

class StreamRowViewComment (context: Context, attributeSet: AttributeSet)
    : AbstractStreamRowRelativeLayout(context, attributeSet) {

    override var minuteTextView: TextView? = null
    override var itemTextView: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        itemTextView = findViewById(R.id.stream_item_comment_description)
        minuteTextView = findViewById(R.id.stream_item_media_minute)
    }
}
