/*
 * Binds a stats stream item into a HorizontalStatsView, with a header from the stats type and two
 * rounded team values. It also sets a short minute indicator. onFinishInflate assigns
 * minuteTextView, so it must run before any binding of minutes.
 */
package de.galvovio.core.view.home.streamRows

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.view.viewUtil.genericViews.HorizontalStatsView

/**
 * StreamRowView for the stats graphic.
 */
class StreamRowViewStats(context: Context, attrs: AttributeSet) : AbstractStreamRowFrameLayout2(context, attrs) {

    /** The text view for the short match minute indicator */
    override lateinit var minuteTextView: TextView

    /**
     * Set the value for the short match minute indicator.
     */
    @SuppressLint("SetTextI18n")
    override fun bindMinutesElapsed(data: StreamItemModel?) {
        // A null minute value hides the indicator, although its text still becomes "null'".
        val mElapsed = data?.statsPayload?.minutesElapsed
        minuteTextView?.visibility = if (mElapsed != null) View.VISIBLE else View.GONE
        minuteTextView.text = "$mElapsed'"
    }

    override fun bindData(data: StreamItemModel) {
        super.bindData(data)

        // Without a stats payload only the base binding is applied.
        val streamStats = data.statsPayload ?: return

        // A missing stats type gives empty text, so a percentage header is then just " (%)".
        val title = if (streamStats.isPercentage)
            streamStats.getStreamStatsType()?.getTextResId()?.let { context.getString(it) }.orEmpty() + " (%)"
        else
            streamStats.getStreamStatsType()?.getTextResId()?.let { context.getString(it) }.orEmpty()

        findViewCached(R.id.streamRowStats_statsView)!!.let {
            (it as HorizontalStatsView).headerText = title
            it.setPercentValue(streamStats.isPercentage)
            val stats = streamStats.values
            // Only the first two values are read, one per team, each rounded half up, so 54.5
            // becomes 55 and 45.4 becomes 45.
            if (stats != null) it.setTeamStats(Math.round(stats[0]).toInt(), Math.round(stats[1]).toInt())
        }


    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The minute view uses the streamRowComment_minute ID, and the non-null cast throws if the
        // layout lacks it.
        minuteTextView = findViewCached(R.id.streamRowComment_minute) as TextView
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Uses the same lookup cache as the social row, so a missing ID is looked up again on each
     * call.
     */
    fun findViewCached(id: Int): View? {
        return viewCache?.get(id) ?: findViewById<View>(id).also {
            if (viewCache == null) {
                viewCache = HashMap()
            }
            viewCache!![id] = it
        }
    }

}
