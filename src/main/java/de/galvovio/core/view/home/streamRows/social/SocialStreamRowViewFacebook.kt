/*
 * Binds one Facebook stream item into a row view by filling the base row's hooks: the account
 * image and name, the comment text, the post image, and the "user time from network" line.
 * bindData first runs the base binding and then picks one click target for the item. A video URL
 * takes precedence: it wires the image and video button to open that URL. Otherwise the payload
 * link is shown as an HTML anchor text. Every setter looks views up by id and skips any view the
 * inflated layout does not have.
 */
package de.galvovio.core.view.home.streamRows.social

import android.content.Context
import android.text.Html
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

class SocialStreamRowViewFacebook(context: Context, attrs: AttributeSet) : SocialStreamRowView(context, attrs) {

    /**
     * The text is cleared before anything else, so a row reused for a new item never keeps the
     * previous item's link when the new link is empty. An empty link hides the view.
     */
    private fun setLinkText(link: String, item: StreamItemModel) {
        findViewById<TextView>(R.id.socialStreamLinkText)?.text = ""
        if (TextUtils.isEmpty(link)) {
            findViewById<TextView>(R.id.socialStreamLinkText)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.socialStreamLinkText)?.visibility = View.VISIBLE
            // The shown host is wrapped in an anchor to the full link. The whole TextView gets a
            // click listener to openUrlExternal, so taps do not depend on link movement handling.
            val host = getDisplayHost(link, "")

            // ignore caused by Html using deprecated method
            @Suppress("DEPRECATION")
            val formattedText = Html.fromHtml("<a href='$link'>$host</a>")

            findViewById<TextView>(R.id.socialStreamLinkText)?.text = formattedText
            findViewById<TextView>(R.id.socialStreamLinkText)?.setOnClickListener { openUrlExternal(link, item) }
        }
    }

    //Open video or url link
    private fun setClickableIfContainsVideo(item: StreamItemModel) {
        // The link text starts hidden and is only revealed on the no-video, non-null-link path. A
        // post with both a video and a link therefore shows only the video affordance.
        findViewById<TextView>(R.id.socialStreamLinkText)?.visibility = View.GONE
        val link = item.facebookPayload?.link
        val videoLink: String? = item.videoUrl
        // For a non-null but empty videoUrl, the button is hidden but both listeners are still set
        // with the empty string.
        if (videoLink != null) {
            val isVideo = !TextUtils.isEmpty(videoLink)
            findViewById<ImageButton>(R.id.socialStreamVideoButton)?.visibility = if (isVideo) View.VISIBLE else View.GONE
            findViewById<ImageButton>(R.id.socialStreamVideoButton)?.setOnClickListener { openUrlExternal(videoLink, item) }
            findViewById<ImageView>(R.id.socialStreamImage)?.setOnClickListener { openUrlExternal(videoLink, item) }
        } else {
            // Without a video, the image's listener and clickability are cleared, so a recycled
            // row does not open the last item's video.
            findViewById<ImageView>(R.id.socialStreamImage)?.let {
                it.setOnClickListener(null)
                it.isClickable = false
            }
            if (link != null) {
                findViewById<ImageButton>(R.id.socialStreamVideoButton)?.visibility = View.GONE
                setLinkText(link, item)
            } else {
                findViewById<ImageButton>(R.id.socialStreamVideoButton)?.visibility = View.GONE
                findViewById<TextView>(R.id.socialStreamLinkText)?.visibility = View.GONE
            }
        }
    }

    private fun setImage(item: StreamItemModel) {
        // Returning early lets layouts without an image view use this row.
        if (findViewById<ImageView>(R.id.socialStreamImage) == null) {
            return
        }

        // A null or empty imageUrl hides the image instead of showing the placeholder.
        if (!TextUtils.isEmpty(item.imageUrl)) {
            findViewById<ImageView>(R.id.socialStreamImage)?.let {
                it.visibility = View.VISIBLE
                Glide.with(it)
                        .load(item.imageUrl)
                        .placeholder(R.drawable.social_stream_image_placeholder)
                        .into(VisibilityGlideTarget(it))
            }
        } else {
            findViewById<ImageView>(R.id.socialStreamImage)?.run {
                visibility = View.GONE
            }
        }
    }

    override fun bindData(data: StreamItemModel) {
        // The base binding runs first, so the visibility and listener choices made for video or
        // link are applied last for this item.
        super.bindData(data)
        setClickableIfContainsVideo(data)
    }

    override fun setLiveFeedComment(data: StreamItemModel) {
        // bindComment is only reached when the comment view exists in the layout.
        if (findViewById<TextView>(R.id.socialStreamCommentText) == null) {
            return
        }
        val commentView = findViewById<TextView>(R.id.socialStreamCommentText)
        bindComment(data, commentView)
    }

    override fun setSocialAccountImage(data: StreamItemModel) {
        if (findViewById<ShapeImageView>(R.id.socialStreamProfileImage) == null) {
            return
        }

        findViewById<ShapeImageView>(R.id.socialStreamProfileImage)?.let {
            // The placeholder shows while the profile image loads. Loading goes through
            // VisibilityGlideTarget rather than straight into the view.
            Glide.with(it)
                    .load(data.profileImageUrl)
                    .placeholder(R.drawable.social_stream_profile_placeholder)
                    .into(VisibilityGlideTarget(it))
        }
    }

    override fun setSocialAccountName(data: StreamItemModel) {
        findViewById<TextView>(R.id.socialStreamAccountName)?.let { it.text = data.accountName }
    }

    override fun setSocialItemComment(data: StreamItemModel) {
        val linkedText = buildLinkedText(data)

        findViewById<TextView>(R.id.socialStreamItemCommentText)?.let {
            it.text = linkedText
            // This lets links inside the built comment text respond to taps.
            it.linksClickable = true
        }
    }

    override fun setSocialItemImage(data: StreamItemModel) = setImage(data)

    override fun setSocialNetworkAndTime(data: StreamItemModel) {
        // A username of only whitespace becomes "", so no bare "@" is shown.
        val username = if (data.accountUsername.trim().isNotEmpty()) "@" +
                data.accountUsername else ""
        val network = resources.getString(R.string.general_facebook)
        val time = getDateString(data)

        findViewById<TextView>(R.id.socialStreamNetworkAndTime)?.let {
            // Here %1s and %2s are minimum widths of one, not argument positions, so the arguments
            // are consumed in order: username, time, network.
            it.text = String.format("%1s %1s from %2s", username, time, network)
        }
    }
}
