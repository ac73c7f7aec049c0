/*
 * Binds one Facebook or Twitter stream item into a row layout. bindData calls a fixed series of
 * setters, and each one looks up a child view through findViewCached and then fills or hides it.
 * The message gets highlight spans for mentions, hashtags and URLs, and the link field shows only
 * the host of the extracted link. Taps on the video indicator or the image open the extracted
 * video URL with an ACTION_VIEW intent and record a click first. Subclasses can override setLink,
 * setSubtitleText, setProfileNameTextView and setColorsForSocialType. All setters share the lazily
 * created view cache.
 */
package de.galvovio.core.view.home.streamRows

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide

import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.L
import de.galvovio.core.util.tracking.EbAnalyticsTracking
import de.galvovio.core.view.viewUtil.DateTextView
import de.galvovio.core.view.viewUtil.genericViews.ShapeImageView

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * StreamRowView for social media items.
 * Shows a message together with an optional image, video link, website link.
 * Shows different information depending on the social network.
 */
open class StreamRowViewSocialMedia(context: Context, attrs: AttributeSet) : AbstractStreamRowFrameLayout2(context, attrs) {

    /** Patterns to be colored in the text. */
    private val linkPatterns = arrayOf(
            Pattern.compile("@[A-Za-z0-9_-]+"),
            Pattern.compile("#([A-Za-z0-9_-]+)"),
            Pattern.compile("(https?:\\/\\/)([\\da-zA-Z\\.-]+)\\.([a-z\\.]{2,6})([\\/\\w\\.-]*)*\\/?")
    )

    /**
     * Get the String resource ID for the social network name.
     * @return The String resource ID. 0 if the name cannot be found.
     */
    @StringRes
    private fun getSocialServiceNameResId(data: StreamItemModel): Int {
        // A result of 0 makes setSubtitleText use an empty service name instead of calling
        // getString.
        return when (data.type) {
            StreamItemModel.StreamItemType.FACEBOOK -> R.string.social_service_facebook
            StreamItemModel.StreamItemType.TWEET -> R.string.social_service_twitter
            else -> 0
        }
    }

    /**
     * Turns the title text into a colored string: Hashtags, links and
     * mentions are displayed with a highlighted text appearance.
     */
    private fun buildMessageText(data: StreamItemModel): SpannableString {
        // matches collects {start, end} index pairs from all three patterns, to be styled
        // afterwards.
        val message = data.text
        val spannableComment = SpannableString(message)
        val matches = ArrayList<IntArray>()

        // One matcher per pattern runs over the same text, so ranges from different patterns can
        // overlap, for example a hashtag inside a URL, and each range gets its own span.
        val matchers = ArrayList<Matcher>(linkPatterns.size)
        for(pattern in linkPatterns) {
            matchers.add(pattern.matcher(spannableComment))
        }

        matchers.forEach {
            while (it.find()) {
                val match = intArrayOf(it.start(), it.end())
                matches.add(match)
            }
        }

        // A new TextAppearanceSpan is created per range because setting one span object again on
        // the same Spannable would move it rather than add a second range. INCLUSIVE_EXCLUSIVE
        // means text inserted at a span's start joins it, but text inserted at its end does not.
        for (match in matches) {
            spannableComment.setSpan(
                    TextAppearanceSpan(
                            context,
                            R.style.SocialMessageHighlight
                    ), match[0], match[1], Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannableComment
    }

    private fun getLinkDisplayName(url: String, headline: String): String {
        var displayTitle = headline
        val urlSplit = url.split("://".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (urlSplit.size > 1) {
            val protocolSplit = urlSplit[1].split("/".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
            if (protocolSplit.isNotEmpty()) {
                var urlStuff = protocolSplit[0]
                displayTitle = urlStuff
            } else {
                displayTitle = "Link"
            }
        }

        return displayTitle
    }

    /**
     * The click is tracked before the activity is started, so it is recorded even when no app can
     * open the link. A null payload puts "null" after the network name in the label.
     */
    private fun openLink(link: String, data: StreamItemModel) {
        val webAction = Intent(Intent.ACTION_VIEW)
        webAction.data = Uri.parse(link)
        EbAnalyticsTracking.getTrackingMap().trackClick(
                "Content Interaction",
                "View",
                data.extractedSocialNetworkName + ": " + data.socialPayload?.getId())
        // When no app handles the intent the tap only logs and has no visible effect.
        try {
            context?.startActivity(webAction)
        } catch (e: ActivityNotFoundException) {
            L.log("No app found to open link: $link")
        }
    }

    /**
     * Called to bind different kinds of data depending on the kind of social
     * media item.
     */
    protected open fun setLink(data: StreamItemModel) {
        // Facebook items show the extracted link, and tweets hide the link field.
        when (data.type) {
            StreamItemModel.StreamItemType.FACEBOOK -> setFacebookLinkText(data)
            StreamItemModel.StreamItemType.TWEET -> setTwitterLinkText(data)
            else -> L.log("Cannot set link for social stream item: ${data.type}")
        }
    }

    /**
     * Set color for some elements.
     */
    protected open fun setColorsForSocialType(type: StreamItemModel.StreamItemType?) {

    }

    /**
     * Set the service icon and text.
     */
    private fun setServiceName(data: StreamItemModel) {
        // Other types only log and leave the view's current text and icon as they are.
        when (data.type) {
            StreamItemModel.StreamItemType.FACEBOOK -> {
                (findViewCached(R.id.streamRowSocial_serviceName) as TextView?)?.setText(R.string.social_service_facebook)
                (findViewCached(R.id.streamRowSocial_serviceName) as TextView?)?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_facebook, 0, 0, 0)
            }
            StreamItemModel.StreamItemType.TWEET -> {
                (findViewCached(R.id.streamRowSocial_serviceName) as TextView?)?.setText(R.string.social_service_twitter)
                (findViewCached(R.id.streamRowSocial_serviceName) as TextView?)?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_twitter, 0, 0, 0)
            }
            else -> L.log("Social stream service name cannot be set: " + data.type)
        }
    }

    /**
     * Set the @username and posting date.
     */
    protected open fun setSubtitleText(context: Context, data: StreamItemModel) {
        val trimmedUserName: String = data.accountUsername.trim()
        // The trim only decides emptiness, and the untrimmed name gets the "@", so " bob " becomes
        // "@ bob ".
        val accountName = if (trimmedUserName.isEmpty()) "" else "@" + data.accountUsername
        val serviceNameResId = getSocialServiceNameResId(data)
        val serviceName = if (serviceNameResId != 0) context.getString(serviceNameResId) else ""
        // In the format below, %1s and %2s are minimum widths, not argument indexes, so the three
        // values fill in order. An empty service name pads to two spaces, and an empty account
        // name to one.
        val dateString = getDateString(data)

        (findViewCached(R.id.streamRowSocial_date) as DateTextView?)?.let { mDateText ->
            val text = String.format("%1s %1s from %2s", accountName, dateString, serviceName)
            mDateText.text = text
        }
    }

    protected open fun setProfileNameTextView(data: StreamItemModel) {
        (findViewCached(R.id.streamRowSocial_profileName) as TextView?)?.let { profileNameText ->
            profileNameText.text = data.accountName
        }
    }

    /**
     * Sets the link text from the extracted link URL.
     */
    private fun setFacebookLinkText(data: StreamItemModel) {
        // A null or empty extracted link hides the link field and clears its text.
        setLinkTextField(data.extractedLinkUrl)
    }

    /**
     * Set the displayed image.
     */
    private fun setImage(data: StreamItemModel) {
        // Only a null URL hides the image, and any other value, including an empty one, makes the
        // view visible and starts a load.
        if (data.imageUrl != null) {

            val mImageView = findViewCached(R.id.streamRowSocial_image) as AppCompatImageView?
            if (mImageView != null) {

                mImageView.visibility = View.VISIBLE

                // findViewById on the image view itself returns that same view because its own ID
                // matches, so Glide targets mImageView and shows the placeholder until the load
                // finishes.
                Glide.with(mImageView)
                        .load(data.imageUrl)
                        .placeholder(R.drawable.placeholder_image)
                        .into(mImageView.findViewById<View>(R.id.streamRowSocial_image) as AppCompatImageView)

            }
        } else {
            val mImageView: ImageView? = findViewCached(R.id.streamRowSocial_image) as AppCompatImageView?
            mImageView?.visibility = View.GONE
        }
    }

    /**
     * Show the link element and set a clickable link displaying the base url of the link.
     */
    private fun setLinkTextField(link: String?) {
        if (link != null && link.isNotEmpty()) {
            (findViewCached(R.id.streamRowSocial_link) as TextView?)?.let { twitterLinkText ->
                twitterLinkText.visibility = View.VISIBLE
            }

            // Link and display name are HTML-escaped so the URL cannot inject markup
            val result = Html.fromHtml("<a href='" + TextUtils.htmlEncode(link) + "'>" + TextUtils.htmlEncode(getLinkDisplayName(link, "")) + "</a>")

            (findViewCached(R.id.streamRowSocial_link) as TextView?)?.let { twitterLinkText ->
                twitterLinkText.text = result
            }

        } else {
            (findViewCached(R.id.streamRowSocial_link) as TextView?)?.let { twitterLinkText ->
                twitterLinkText.visibility = View.GONE
            }

            (findViewCached(R.id.streamRowSocial_link) as TextView?)?.let { twitterLinkText ->
                twitterLinkText.text = ""
            }
        }
    }

    /**
     * Set the text of the social media item.
     */
    private fun setMessageText(data: StreamItemModel) {
        // LinkMovementMethod lets clickable spans in the message respond to taps.
        val spannableComment = buildMessageText(data)
        (findViewCached(R.id.streamRowSocial_message) as TextView?)?.let { messageText ->
            messageText.text = spannableComment
        }

        (findViewCached(R.id.streamRowSocial_message) as TextView?)?.let { messageText ->
            messageText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Load the profile image and insert it into the profile image view.
     */
    private fun setProfileImage(data: StreamItemModel) {
        // Returns when the layout has no profile image view, so the second lookup below gets the
        // view that the first one cached.
        findViewCached(R.id.streamRowSocial_profileImage) as ShapeImageView? ?: return

        // An empty or null URL leaves whatever image the view already shows.
        if (TextUtils.isEmpty(data.profileImageUrl)) {
            return
        } else {
            // Load profile image asynchronously
            val imageView = findViewCached(R.id.streamRowSocial_profileImage) as ShapeImageView?
            Glide.with(imageView!!)
                    .load(data.profileImageUrl)
                    .into(imageView)

        }

    }

    /**
     * Hides the link field for tweets.
     */
    private fun setTwitterLinkText(data: StreamItemModel) {
        val twitterLinkText = findViewCached(R.id.streamRowSocial_link) as TextView?
        twitterLinkText?.visibility = View.GONE
    }

    /**
     * Set the video link and the listener for pressing the play button.
     */
    private fun setVideoUrl(data: StreamItemModel) {
        // The indicator is hidden for a null or empty video URL, but both listeners are still set.
        val videoUrl = data.extractedVideoUrl
        val videoIndicatorIcon = findViewCached(R.id.streamRowSocial_videoIndicator) as ImageButton?
        videoIndicatorIcon?.visibility = if (TextUtils.isEmpty(videoUrl)) View.GONE else View.VISIBLE
        videoIndicatorIcon?.setOnClickListener { openVideo(videoUrl, data) }

        // Tapping the image also opens the video URL, not the image.
        val photoIcon = findViewCached(R.id.streamRowSocial_image) as AppCompatImageView?
        photoIcon?.setOnClickListener { openVideo(videoUrl, data) }
    }

    /**
     * Actual execution of the open video action.
     */
    protected fun openVideo(videoUrl: String?, data: StreamItemModel) {
        // Only null is skipped here, so an empty string still reaches openLink.
        videoUrl?.let {
            openLink(videoUrl, data)
        }
    }

    override fun bindData(data: StreamItemModel) {
        super.bindData(data)

        // The context is read once into a local so the null check covers the setters below.
        val context = context
        if (context == null) {
            L.logFor(this, "Tried to bind out of lifecycle. Aborted. Investigate.")
            return
        }

        // All setters run only after super.bindData and the context check.
        setServiceName(data)
        setSubtitleText(context, data)
        setProfileImage(data)
        setProfileNameTextView(data)
        setMessageText(data)
        setImage(data)
        setVideoUrl(data)
        setLink(data)
        // Colors are applied last, after every view has been filled.
        setColorsForSocialType(data.type)
    }

    /**
     * Custom findViewById implementation applying caching.
     * @see View.findViewById
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Returns the cached view or calls findViewById and stores the result. A null result is stored
     * too, but get also returns null for it, so a missing ID is searched again on every call. The
     * map is created on the first miss.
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
