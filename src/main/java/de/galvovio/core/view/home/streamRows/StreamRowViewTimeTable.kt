/*
 * Shows a time table row that only wires the inherited text and minute views in onFinishInflate
 * and leaves all binding to AbstractStreamRowRelativeLayout.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import de.galvovio.core.R

open class StreamRowViewTimeTable @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AbstractStreamRowRelativeLayout(context, attrs) {
    override fun onFinishInflate() {
        super.onFinishInflate()
        itemTextView = findViewById(R.id.streamRowComment_txt)
        minuteTextView = findViewById(R.id.streamRowComment_minute)
    }

    /**
     * Unset until onFinishInflate has run.
     */
    override lateinit var itemTextView: TextView
    override lateinit var minuteTextView: TextView
}
