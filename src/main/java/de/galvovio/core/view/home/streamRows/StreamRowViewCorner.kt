/*
 * Binds a corner stream item. After the base binding it writes the payload's team name and loads,
 * through Glide, the emblem of the club whose id matches the payload's club id in the current
 * match day. A null payload gives an empty name.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.bumptech.glide.Glide

import de.galvovio.core.R
import de.galvovio.core.dataprovider.Data
import de.galvovio.core.network.model.stream.StreamItemCornerSource
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.view.viewUtil.genericViews.ShapeImageView

class StreamRowViewCorner @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : AbstractStreamRowRelativeLayout(context, attributeSet) {

    override lateinit var itemTextView: TextView
    override lateinit var minuteTextView: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        itemTextView = findViewById(R.id.streamRowCorner_txt)
        minuteTextView = findViewById(R.id.streamRowCorner_minute)
    }

    private fun setTeamImage(data: StreamItemCornerSource?) {
        // findLast takes the last club with a matching id. With a null payload the key is null, so
        // only a club whose id is null can match. A missing emblem or medium URL also gives null.
        val clubImageUrl = Data.getMatchDay().clubs
            .findLast { it.id == data?.clubId }?.emblem?.mediumImageUrl
        val requestManager = Glide.with(findViewById<ShapeImageView>(R.id.stream_item_corner_team_image))
        // When no emblem URL was found, the stadium placeholder drawable is loaded into the same
        // view.
        val requestBuilder = when {
            clubImageUrl != null -> requestManager.load(clubImageUrl)
            else -> requestManager.load(R.drawable.ic_placeholder_stadium)
        }
        requestBuilder.into(findViewById<ShapeImageView>(R.id.stream_item_corner_team_image))
    }

    private fun setTeamName(data: StreamItemCornerSource?) {
        findViewById<TextView>(R.id.streamRowCornerClubName).text =
            data?.teamName ?: ""
    }

    /**
     * Both setters accept a null corner payload, so no null check is needed here.
     */
    override fun bindData(data: StreamItemModel) {
        super.bindData(data)
        setTeamName(data.cornerPayload)
        setTeamImage(data.cornerPayload)
    }
}
