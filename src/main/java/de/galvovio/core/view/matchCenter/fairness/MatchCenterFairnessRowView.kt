/*
 * A table row that shows one FairnessTeam. bindData sets the club emblem through Glide, the name,
 * three card counts, points and rank, and reaches child views through a lazily filled id-to-view
 * map. A missing count shows as a single dot.
 */
package de.galvovio.core.view.matchCenter.fairness

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import de.galvovio.core.R
import de.galvovio.core.network.model.FairnessTeam
import de.galvovio.core.view.viewUtil.DataBindableView
import java.text.DecimalFormat
import java.text.NumberFormat

class MatchCenterFairnessRowView : LinearLayout, DataBindableView<FairnessTeam> {

    /**
     * Integer format for the default locale, cast to DecimalFormat so the constructor can add a
     * suffix; rank 3 becomes "3.", and 0 becomes "0.".
     */
    private val numberFormat = NumberFormat.getIntegerInstance() as DecimalFormat

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Searches this row's own children; a null result is stored but looked up again on the next
     * call.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        numberFormat.positiveSuffix = "."
    }

    /**
     * Null shows "."; 4 shows "4", with no suffix.
     */
    private fun formatCount(count: Int?) = count?.toString() ?: "."

    override fun bindData(data: FairnessTeam) {
        val club = data.club
        // With no club, emblem and name are both blanked; otherwise the name comes from the team,
        // not the club.
        if (club != null) {
            // A missing emblem or empty URL clears the image, so an earlier team's emblem is not
            // left showing.
            if (club.emblem != null && !TextUtils.isEmpty(club.emblem!!.smallImageUrl)) {
                Glide
                        .with(findCachedView(R.id.j4) as ImageView)
                        .load(club.emblem!!.smallImageUrl)
                        .into((findCachedView(R.id.j4) as ImageView))
            } else {
                (findCachedView(R.id.j4) as ImageView).setImageDrawable(null)
            }
            (findCachedView(R.id.k4) as TextView).text = data.name
        } else {
            (findCachedView(R.id.j4) as ImageView).setImageDrawable(null)
            (findCachedView(R.id.k4) as TextView).text = ""
        }

        (findCachedView(R.id.z4) as TextView).text = formatCount(data.yellowCards)
        (findCachedView(R.id.A4) as TextView).text = formatCount(data.yellowRedCards)
        (findCachedView(R.id.w4) as TextView).text = formatCount(data.redCards)
        (findCachedView(R.id.t4) as TextView).text = formatCount(data.points)
        (findCachedView(R.id.v4) as TextView).text = numberFormat.format(data.rank)
    }
}
