/*
 * Binds one stream item from the Twitter feed into a row view, filling the inherited
 * SocialStreamRowView hooks. Each override either writes directly to a child view or hands off to
 * a private helper. setSocialItemImage loads or hides the picture and then wires the play button
 * through setTweetVideoClickable. Every child view is fetched through findCachedViewById, which
 * keeps one lookup map for the life of this view and skips any view it cannot find.
 */
package de.galvovio.core.view.home.streamRows.social

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.view.viewUtil.VisibilityGlideTarget
import de.galvovio.core.view.viewUtil.genericViews.ShapeImageView

class SocialStreamRowViewTwitter(context: Context, attrs: AttributeSet) : SocialStreamRowView(context, attrs){

    /**
     * Returns externalUrl only when the Twitter payload's streamMediaType is "video" or
     * "animated_gif". A missing payload, a null type or any other type yields null, and null means
     * the play button gets hidden.
     */
    private fun getVideoUrl(model: StreamItemModel): String? {
        val streamMediaType = model.twitterPayload?.streamMediaType
        if (streamMediaType != null) {
            when (streamMediaType) {
                "video", "animated_gif" -> return model.externalUrl
            }
        }
        return null
    }

    private fun setImageAndVideoLink(model: StreamItemModel) {
        // Returning here also skips setTweetVideoClickable. The play button then keeps whatever
        // listener and visibility an earlier bind gave it.
        if (findCachedViewById(R.id.Q2) == null) return

        // A null or empty imageUrl hides the image instead of leaving the previous row's picture
        // visible.
        if (TextUtils.isEmpty(model.imageUrl)) {
            if (findCachedViewById(R.id.Q2) != null) (findCachedViewById(R.id.Q2) as ImageView).visibility = View.GONE
        } else {
            if (findCachedViewById(R.id.Q2) != null) {
                (findCachedViewById(R.id.Q2) as ImageView).visibility = View.VISIBLE
                Glide.with(findCachedViewById(R.id.Q2) as ImageView).load(model.imageUrl).placeholder(R.drawable.y).into(VisibilityGlideTarget(findCachedViewById(R.id.Q2) as ImageView))
            }
        }

        setTweetVideoClickable(model)
    }

    /**
     * Sets or removes the video play button
     */
    private fun setTweetVideoClickable(model: StreamItemModel) {
        val videoUrl = getVideoUrl(model)
        // Both views open videoUrl, which is null for plain images, so openUrlExternal gets the
        // model to fall back on.
        findCachedViewById(R.id.S2)?.setOnClickListener { openUrlExternal(videoUrl, model) }

        // if its an image also open
        findCachedViewById(R.id.Q2)?.setOnClickListener { openUrlExternal(videoUrl, model) }

        // The play button shows only when getVideoUrl found a video or animated GIF URL.
        if (videoUrl != null) {
            if (findCachedViewById(R.id.S2) != null) {
                (findCachedViewById(R.id.S2) as ImageButton).visibility = View.VISIBLE
            }
        } else {
            if (findCachedViewById(R.id.S2) != null) {
                (findCachedViewById(R.id.S2) as ImageButton).visibility = View.GONE
            }
        }
    }

    private fun setUserTimeNetwork(model: StreamItemModel) {
        // A name that is empty or only whitespace or control characters gives "" rather than a
        // bare "@". For example, "bob" becomes "@bob" and "   " becomes "".
        val username: String =
            if (model.accountUsername.trim { it <= ' ' }.length != 0) "@" + model
                .accountUsername else ""

        val network = resources.getString(R.string.E)
        val timestamp = getDateString(model)

        // "%1s" only sets a minimum width of 1, so non-empty values print unchanged. An empty
        // username leaves a leading space, as in " 5m from X".
        if(findCachedViewById(R.id.X2)!= null){
            (findCachedViewById(R.id.X2) as TextView).text =
                String.format("%1s %1s from %2s", username, timestamp, network)
        }
    }


    // Impl
    override fun setLiveFeedComment(data: StreamItemModel) {
        bindComment(data, findCachedViewById(R.id.P2) as TextView)
    }

    override fun setSocialAccountImage(data: StreamItemModel) {
        if(findCachedViewById(R.id.T2) == null) return
        if (findCachedViewById(R.id.T2) != null) {
            if (TextUtils.isEmpty(data.profileImageUrl)) {
                Glide
                    .with(findCachedViewById(R.id.T2) as ShapeImageView)
                    .load(R.drawable.r)
                    .into(VisibilityGlideTarget(findCachedViewById(R.id.T2) as ShapeImageView))
            } else {
                Glide.with(findCachedViewById(R.id.T2) as ShapeImageView)
                    .load(data.profileImageUrl)
                    .into(VisibilityGlideTarget(findCachedViewById(R.id.T2) as ShapeImageView))
            }
        }
    }

    override fun setSocialAccountName(data: StreamItemModel) {
        var name = data.accountName
        // A null or empty name is turned into "", so the TextView never shows a stale value.
        if (TextUtils.isEmpty(name)) name = ""

        if(findCachedViewById(R.id.U2) != null)
            (findCachedViewById(R.id.U2) as TextView).text = name
    }

    override fun setSocialItemComment(data: StreamItemModel) {
        val text = buildLinkedText(data)

        if(findCachedViewById(R.id.W2) != null){
            (findCachedViewById(R.id.W2) as TextView).text = text
        }
    }

    override fun setSocialItemImage(data: StreamItemModel) {
        setImageAndVideoLink(data)
    }

    override fun setSocialNetworkAndTime(data: StreamItemModel) {
        setUserTimeNetwork(data)
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Views that are found are stored and reused on later calls. A null result is stored too, but
     * it counts as a miss, so the next call looks that id up again.
     */
    fun findCachedViewById(
        resId: Int
    ): View? {
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![resId]
        if (view == null) {
            view = this.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }
}
