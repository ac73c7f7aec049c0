/*
 * Holds one tweet's JSON as Gson deserializes it, exposing only text and retweetedStatus as public
 * properties. Nested objects map to Entities, ExtendedEntities, RetweetedStatus and User, while
 * keys whose values vary in shape are typed Any. equals, hashCode and toString each cover all
 * twenty-nine fields, and Twitter's own equality calls into them. Each lateinit field must be
 * present in the JSON before any of the three runs, or reading it throws.
 */
package de.lornevex.sdk.model.newsstream.targets.twitter

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.twitter.Entities
import de.lornevex.sdk.model.payloads.twitter.ExtendedEntities
import de.lornevex.sdk.model.payloads.twitter.RetweetedStatus
import de.lornevex.sdk.model.payloads.twitter.User

class TwitterSource {

    /**
     * Fields typed Any hold whatever Gson builds for the value: a String, a Boolean, a Double for
     * any number, a List, or a LinkedTreeMap for an object. A JSON null leaves them null.
     */
    @SerializedName("contributors")
    private var contributors: Any? = null

    @SerializedName("coordinates")
    private var coordinates: Any? = null

    @SerializedName("created_at")
    private lateinit var createdAt: String

    /**
     * List equality compares elements in order, so [0, 140] and [140, 0] are different values in
     * equals.
     */
    @SerializedName("display_text_range")
    private lateinit var displayTextRange: List<Int>

    @SerializedName("entities")
    private lateinit var entities: Entities

    @SerializedName("extended_entities")
    private var extendedEntities: ExtendedEntities? = null

    /**
     * The class has no constructor parameters, so these initializers run before Gson fills the
     * fields; numeric and Boolean fields keep 0 or false when their key is absent, which makes an
     * absent favorite_count indistinguishable from a real zero.
     */
    @SerializedName("favorite_count")
    private var favoriteCount: Int = 0

    @SerializedName("favorited")
    private var favorited: Boolean = false

    @SerializedName("full_text")
    private lateinit var fullText: String

    @SerializedName("geo")
    private var geo: Any? = null

    /**
     * Its hash step uses Long.hashCode, which xors the upper 32 bits into the lower: id = 5
     * contributes 5, while 2^32 + 5 contributes 4.
     */
    @SerializedName("id")
    private var id: Long = 0

    @SerializedName("id_str")
    private lateinit var idStr: String

    @SerializedName("in_reply_to_screen_name")
    private var inReplyToScreenName: Any? = null

    @SerializedName("in_reply_to_status_id")
    private var inReplyToStatusId: Any? = null

    @SerializedName("in_reply_to_status_id_str")
    private var inReplyToStatusIdStr: Any? = null

    @SerializedName("in_reply_to_user_id")
    private var inReplyToUserId: Any? = null

    @SerializedName("in_reply_to_user_id_str")
    private var inReplyToUserIdStr: Any? = null

    @SerializedName("is_quote_status")
    private var isQuoteStatus: Boolean = false

    @SerializedName("lang")
    private lateinit var lang: String

    @SerializedName("place")
    private var place: Any? = null

    @SerializedName("possibly_sensitive")
    private var possiblySensitive: Boolean = false

    @SerializedName("possibly_sensitive_appealable")
    private var possiblySensitiveAppealable: Boolean = false

    @SerializedName("retweet_count")
    private var retweetCount: Int = 0

    @SerializedName("retweeted")
    private var retweeted: Boolean = false

    /**
     * An absent retweet stays null, and equals and hashCode accept that, unlike the lateinit
     * fields.
     */
    @SerializedName("retweeted_status")
    var retweetedStatus: RetweetedStatus? = null

    @SerializedName("source")
    private lateinit var source: String

    @SerializedName("text")
    lateinit var text: String

    @SerializedName("truncated")
    private var truncated: Boolean = false

    @SerializedName("user")
    private lateinit var user: User

    /**
     * Walks the fields in declaration order and returns false at the first mismatch. Any-typed
     * fields compare with the equals of whatever object Gson built, so two LinkedTreeMap values
     * match when their entries match, by the Map contract, and two lists match element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TwitterSource) return false

        if (contributors != other.contributors) return false
        if (coordinates != other.coordinates) return false
        if (createdAt != other.createdAt) return false
        if (displayTextRange != other.displayTextRange) return false
        if (entities != other.entities) return false
        if (extendedEntities != other.extendedEntities) return false
        if (favoriteCount != other.favoriteCount) return false
        if (favorited != other.favorited) return false
        if (fullText != other.fullText) return false
        if (geo != other.geo) return false
        if (id != other.id) return false
        if (idStr != other.idStr) return false
        if (inReplyToScreenName != other.inReplyToScreenName) return false
        if (inReplyToStatusId != other.inReplyToStatusId) return false
        if (inReplyToStatusIdStr != other.inReplyToStatusIdStr) return false
        if (inReplyToUserId != other.inReplyToUserId) return false
        if (inReplyToUserIdStr != other.inReplyToUserIdStr) return false
        if (isQuoteStatus != other.isQuoteStatus) return false
        if (lang != other.lang) return false
        if (place != other.place) return false
        if (possiblySensitive != other.possiblySensitive) return false
        if (possiblySensitiveAppealable != other.possiblySensitiveAppealable) return false
        if (retweetCount != other.retweetCount) return false
        if (retweeted != other.retweeted) return false
        if (retweetedStatus != other.retweetedStatus) return false
        if (source != other.source) return false
        if (text != other.text) return false
        if (truncated != other.truncated) return false
        if (user != other.user) return false

        return true
    }

    // Booleans contribute 1 or 0, as in generated data-class hash codes
    override fun hashCode(): Int {
        // contributors, the other Any? fields and extendedEntities call Kotlin's Any?.hashCode()
        // extension, which returns 0 for null, so an absent contributors key starts result at 0
        // without throwing. retweetedStatus below writes the same rule out as ?: 0.
        var result = contributors.hashCode()
        result = 31 * result + coordinates.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + displayTextRange.hashCode()
        result = 31 * result + entities.hashCode()
        result = 31 * result + extendedEntities.hashCode()
        result = 31 * result + favoriteCount.hashCode()
        result = 31 * result + (if (favorited) 1 else 0)
        result = 31 * result + fullText.hashCode()
        result = 31 * result + geo.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + idStr.hashCode()
        result = 31 * result + inReplyToScreenName.hashCode()
        result = 31 * result + inReplyToStatusId.hashCode()
        result = 31 * result + inReplyToStatusIdStr.hashCode()
        result = 31 * result + inReplyToUserId.hashCode()
        result = 31 * result + inReplyToUserIdStr.hashCode()
        result = 31 * result + (if (isQuoteStatus) 1 else 0)
        result = 31 * result + lang.hashCode()
        result = 31 * result + place.hashCode()
        result = 31 * result + (if (possiblySensitive) 1 else 0)
        result = 31 * result + (if (possiblySensitiveAppealable) 1 else 0)
        result = 31 * result + retweetCount.hashCode()
        result = 31 * result + (if (retweeted) 1 else 0)
        result = 31 * result + (retweetedStatus?.hashCode() ?: 0)
        result = 31 * result + source.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (if (truncated) 1 else 0)
        result = 31 * result + user.hashCode()
        return result
    }

    /**
     * Prints the private fields too. Any-typed values print through their runtime toString, so a
     * number that Gson read as a Double appears in the form 5.0, and an unset lateinit field
     * throws here just as in equals.
     */
    override fun toString(): String {
        return "TwitterSource(contributors=$contributors, coordinates=$coordinates, createdAt=$createdAt, " +
                "displayTextRange=$displayTextRange, entities=$entities, extendedEntities=$extendedEntities, " +
                "favoriteCount=$favoriteCount, favorited=$favorited, fullText=$fullText, geo=$geo, id=$id, " +
                "idStr=$idStr, inReplyToScreenName=$inReplyToScreenName, inReplyToStatusId=$inReplyToStatusId, " +
                "inReplyToStatusIdStr=$inReplyToStatusIdStr, inReplyToUserId=$inReplyToUserId, " +
                "inReplyToUserIdStr=$inReplyToUserIdStr, isQuoteStatus=$isQuoteStatus, lang=$lang, " +
                "place=$place, possiblySensitive=$possiblySensitive, " +
                "possiblySensitiveAppealable=$possiblySensitiveAppealable, retweetCount=$retweetCount, " +
                "retweeted=$retweeted, retweetedStatus=$retweetedStatus, source=$source, text=$text, " +
                "truncated=$truncated, user=$user)"
    }
}
