/*
 * Binds one Instagram Graph stream item into a row view through the base row's hooks. The media
 * type decides which picture is shown: IMAGE uses imageUrl, while VIDEO uses the payload's
 * thumbnail, and only that thumbnail path makes the picture and video button open a link.
 * setImageAndVideoLink resets the button and the picture's listener before choosing, so a recycled
 * row starts from a neutral state. The account name, profile image, comment text and the "user
 * time from network" line are filled from the same item.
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
import de.galvovio.core.network.model.stream.StreamItemGraphInstagramSource
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.view.viewUtil.VisibilityGlideTarget
import de.galvovio.core.view.viewUtil.genericViews.ShapeImageView

class SocialStreamRowViewGraphInstagram : SocialStreamRowView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The externalUrl is returned only for VIDEO media; every other or missing media type yields
     * null, even if externalUrl is set.
     */
    private fun getVideoLink(item: StreamItemModel): String? {
        var videoLink: String? = null
        when (item.graphInstagramPayload?.mediaType) {
            StreamItemGraphInstagramSource.MediaType.VIDEO -> {
                videoLink = item.externalUrl
            }
            else -> {}
        }
        return videoLink
    }

    /**
     * Besides returning the URL, this makes the image view visible when imageUrl is non-empty.
     */
    private fun getImageLink(item: StreamItemModel): String? {
        var imageLink: String? = null
        if (!TextUtils.isEmpty(item.imageUrl)) {
            imageLink = item.imageUrl
            findViewById<ImageView>(R.id.socialStreamImage)?.visibility = View.VISIBLE
        }
        return imageLink
    }

    /**
     * A non-empty thumbnail also wires the click listeners as a side effect. A VIDEO item with an
     * empty thumbnail stays unclickable and gets no button.
     */
    private fun getThumbnailLink(item: StreamItemModel): String? {
        var imageLink: String? = null
        if (!TextUtils.isEmpty(item.graphInstagramPayload?.thumbnailUrl)) {
            imageLink = item.graphInstagramPayload?.thumbnailUrl
            setInstagramVideoClickable(item)
        }
        return imageLink
    }

    private fun setImageAndVideoLink(item: StreamItemModel) {
        // Layouts without an image view skip all image and video handling.
        if (findViewById<ImageView>(R.id.socialStreamImage) == null) {
            return
        }

        var imageLink: String? = null

        // The reset must run before the media-type branch, because only getThumbnailLink turns
        // listeners and the button back on.
        findViewById<ImageButton>(R.id.socialStreamVideoButton)?.visibility = View.GONE
        findViewById<ImageView>(R.id.socialStreamImage)?.let {
            it.setOnClickListener(null)
            it.isClickable = false
        }

        // A null payload or an unknown media type leaves imageLink null, so the image is hidden.
        // For example, IMAGE with an empty imageUrl also ends up in the GONE branch.
        when (item.graphInstagramPayload?.mediaType) {
            StreamItemGraphInstagramSource.MediaType.VIDEO -> {
                imageLink = getThumbnailLink(item)
            }
            StreamItemGraphInstagramSource.MediaType.IMAGE -> {
                imageLink = getImageLink(item)
            }
            else -> {}
        }
        if (imageLink != null) {
            findViewById<ImageView>(R.id.socialStreamImage)?.let {
                it.visibility = View.VISIBLE
                Glide.with(it)
                        .load(imageLink)
                        .placeholder(R.drawable.social_stream_image_placeholder)
                        .into(VisibilityGlideTarget(it))
            }
        } else {
            findViewById<ImageView>(R.id.socialStreamImage)?.run {
                visibility = View.GONE
            }
        }
    }


    /**
     * Listeners are attached even when videoLink is null, which makes both views clickable. The
     * button becomes visible only for a non-null link.
     */
    private fun setInstagramVideoClickable(item: StreamItemModel) {
        //Open video or website link
        val videoLink = getVideoLink(item)

        //Open the correct url
        findViewById<ImageButton>(R.id.socialStreamVideoButton)?.setOnClickListener { openUrlExternal(videoLink, item) }
        findViewById<ImageView>(R.id.socialStreamImage)?.setOnClickListener { openUrlExternal(videoLink, item) }
        if (videoLink != null) {
            findViewById<ImageButton>(R.id.socialStreamVideoButton)?.visibility = View.VISIBLE
        } else {
            findViewById<ImageButton>(R.id.socialStreamVideoButton)?.visibility = View.GONE
        }
    }

    private fun setUserTimeNetwork(item: StreamItemModel) {
        // Whitespace-only usernames become "", so no bare "@" appears.
        val username: String = if (item.accountUsername.trim().isNotEmpty()) "@" +
                item.accountUsername else ""
        val network = resources.getString(R.string.general_instagram)
        val time = getDateString(item)
        findViewById<TextView>(R.id.socialStreamNetworkAndTime)?.let {
            // Here %1s and %2s are minimum widths of one, not positions, so the order is username,
            // time, network.
            it.text = String.format("%1s %1s from %2s", username, time, network)
        }
    }

    override fun setLiveFeedComment(data: StreamItemModel) {
        // The lookup result is handed to bindComment as is.
        val commentView = findViewById<TextView>(R.id.socialStreamCommentText)
        bindComment(data, commentView)
    }

    override fun setSocialAccountImage(data: StreamItemModel) {
        if (findViewById<ShapeImageView>(R.id.socialStreamProfileImage) == null) {
            return
        }

        findViewById<ShapeImageView>(R.id.socialStreamProfileImage)?.let {
            // An empty URL loads the placeholder drawable itself. Unlike the Facebook row, this
            // loads straight into the view without VisibilityGlideTarget.
            if (TextUtils.isEmpty(data.profileImageUrl)) {
                Glide.with(it).load(R.drawable.social_stream_profile_placeholder).into(it)
            } else {
                Glide.with(it).load(data.profileImageUrl).into(it)
            }
        }
    }

    override fun setSocialAccountName(data: StreamItemModel) {
        // An empty name is replaced by "".
        val username = if (!TextUtils.isEmpty(data.accountName)) data.accountName else ""
        findViewById<TextView>(R.id.socialStreamAccountName)?.let { it.text = username }
    }

    override fun setSocialItemComment(data: StreamItemModel) {
        val linkedString = buildLinkedText(data)
        findViewById<TextView>(R.id.socialStreamItemCommentText)?.let { it.text = linkedString }
    }

    override fun setSocialItemImage(data: StreamItemModel) {
        setImageAndVideoLink(data)
    }

    override fun setSocialNetworkAndTime(data: StreamItemModel) {
        setUserTimeNetwork(data)
    }
}
