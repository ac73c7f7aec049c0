/*
 * Row view that, once its layout is inflated, looks up two text views by id and exposes them
 * through the nullable properties its base row layout declares.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import de.galvovio.core.R

class StreamRowViewLineupComplete @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AbstractStreamRowRelativeLayout(context, attrs) {

    override var itemTextView: TextView? = null

    override var minuteTextView: TextView? = null

    /**
     * Both properties stay null until inflation finishes, and stay null if the layout lacks either
     * id.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        itemTextView = findViewById(R.id.R3)
        minuteTextView = findViewById(R.id.Q3)
    }
}
