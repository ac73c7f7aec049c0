/*
 * Models one tweet carried as a stream payload: Gson maps each snake_case JSON key named in
 * SerializedName onto a private camelCase property. Nested objects are parsed into the
 * Coordinates, Entities, ExtendedEntities, Place and User types. The tweet's own counters, flags,
 * ids and texts stay primitives or strings. Because every property is private, outside code sees
 * the values only through the generated equals, hashCode and toString, which use all of them.
 */
package de.lornevex.sdk.model.stream.payloads.twitter

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.twitter.Entities
import de.lornevex.sdk.model.payloads.twitter.ExtendedEntities
import de.lornevex.sdk.model.payloads.twitter.User
import de.lornevex.sdk.model.places.Place
import de.lornevex.sdk.model.stream.payloads.StreamPayload

/**
 * Implementing StreamPayload lets a tweet be passed wherever the stream code expects a payload.
 */
data class Twitter(
    @SerializedName("contributors")
    private var contributors: Any,
    @SerializedName("coordinates")
    private var coordinates: Coordinates,
    @SerializedName("created_at")
    private var createdAt: String,
    @SerializedName("display_text_range")
    private var displayTextRange: List<Int>,
    @SerializedName("entities")
    private var entities: Entities,
    @SerializedName("extended_entities")
    private var extendedEntities: ExtendedEntities,
    @SerializedName("favorite_count")
    private var favoriteCount: Int,
    @SerializedName("favorited")
    private var favorited: Boolean,
    @SerializedName("full_text")
    private var fullText: String,
    @SerializedName("geo")
    private var geo: Any?,
    @SerializedName("id")
    private var id: Long,
    @SerializedName("id_str")
    private var idStr: String,
    @SerializedName("in_reply_to_screen_name")
    private var inReplyToScreenName: String,
    @SerializedName("in_reply_to_status_id")
    private var inReplyToStatusId: Long,
    @SerializedName("in_reply_to_status_id_str")
    private var inReplyToStatusIdStr: String,
    @SerializedName("in_reply_to_user_id")
    private var inReplyToUserId: Int,
    @SerializedName("in_reply_to_user_id_str")
    private var inReplyToUserIdStr: String,
    @SerializedName("is_quote_status")
    private var isQuoteStatus: Boolean,
    @SerializedName("lang")
    private var lang: String,
    @SerializedName("place")
    private var place: Place,
    @SerializedName("possibly_sensitive")
    private var possiblySensitive: Boolean,
    @SerializedName("possibly_sensitive_appealable")
    private var possiblySensitiveAppealable: Boolean,
    @SerializedName("retweet_count")
    private var retweetCount: Int,
    @SerializedName("retweeted")
    private var retweeted: Boolean,
    @SerializedName("source")
    private var source: String,
    @SerializedName("text")
    private var text: String,
    @SerializedName("truncated")
    private var truncated: Boolean,
    @SerializedName("user")
    private var user: User
) : StreamPayload
