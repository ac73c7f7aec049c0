/*
 * Holds one Twitter entry of a news stream as a NewsStreamTarget that Gson fills from JSON, with
 * the tweet itself nested in a TwitterSource under the "source" key. equals, hashCode and toString
 * all read the same thirteen fields and call into TwitterSource, Account and Image, so value
 * equality covers the whole nested tree. Every lateinit field must have been set before any of the
 * three runs, since reading an unset lateinit throws UninitializedPropertyAccessException.
 */
package de.lornevex.sdk.model.newsstream.targets.twitter

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.activity.Image
import de.lornevex.sdk.model.newsstream.targets.instagram.Account
import de.lornevex.sdk.model.newsstream.targets.NewsStreamTarget

/**
 * Gson builds this through the no-argument constructor and fills fields by their JSON keys. A key
 * absent from the payload leaves id at 0, the image sizes at 0 and the image and the nullable URLs
 * null.
 */
class Twitter: NewsStreamTarget {

    @SerializedName("account")
    lateinit var account: Account

    @SerializedName("external_id")
    private lateinit var externalId: String

    @SerializedName("external_url")
    lateinit var externalUrl: String

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("image")
    private var image: Image? = null

    @SerializedName("image_height")
    private var imageHeight: Int = 0

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("image_width")
    private var imageWidth: Int = 0

    @SerializedName("profile_image_url")
    lateinit var profileImageUrl: String

    @SerializedName("published_at")
    lateinit var publishedAt: String

    /**
     * The Kotlin name differs from the JSON key; Gson matches on the SerializedName value, so
     * renaming the property leaves the mapping intact.
     */
    @SerializedName("source")
    lateinit var twitterSource: TwitterSource

    @SerializedName("type")
    private lateinit var type: String

    @SerializedName("video_url")
    var videoUrl: String? = null

    /**
     * Returns false at the first differing field. The class is final, so the is check admits only
     * Twitter instances and the result stays symmetric; nullable fields compare with ==, which
     * counts two nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Twitter) return false

        if (account != other.account) return false
        if (externalId != other.externalId) return false
        if (externalUrl != other.externalUrl) return false
        if (id != other.id) return false
        if (image != other.image) return false
        if (imageHeight != other.imageHeight) return false
        if (imageUrl != other.imageUrl) return false
        if (imageWidth != other.imageWidth) return false
        if (profileImageUrl != other.profileImageUrl) return false
        if (publishedAt != other.publishedAt) return false
        if (twitterSource != other.twitterSource) return false
        if (type != other.type) return false
        if (videoUrl != other.videoUrl) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals with 31 * result + h, wrapping on Int overflow.
     * Any field hashed here must also be compared in equals, or equal objects could hash
     * differently. An Int hashes to itself, so id = 7 adds 7 at its step.
     */
    override fun hashCode(): Int {
        var result = account.hashCode()
        result = 31 * result + externalId.hashCode()
        result = 31 * result + externalUrl.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + imageHeight.hashCode()
        // A null image, imageUrl or videoUrl adds 0, so two instances with both null still match.
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + imageWidth.hashCode()
        result = 31 * result + profileImageUrl.hashCode()
        result = 31 * result + publishedAt.hashCode()
        result = 31 * result + twitterSource.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Each field prints through its own toString, so the text of TwitterSource and Account appears
     * nested inside.
     */
    override fun toString(): String {
        return "Twitter(account=$account, externalId=$externalId, externalUrl=$externalUrl, id=$id, " +
                "image=$image, imageHeight=$imageHeight, imageUrl=$imageUrl, imageWidth=$imageWidth, " +
                "profileImageUrl=$profileImageUrl, publishedAt=$publishedAt, twitterSource=$twitterSource, " +
                "type=$type, videoUrl=$videoUrl)"
    }
}
