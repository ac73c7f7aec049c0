/*
 * Gson model for a retweeted status object, binding each snake_case JSON key to a camelCase
 * property through @SerializedName. It nests Entities, ExtendedEntities and User objects and
 * carries counts, flags, ids, the language, the source and the full text. Only fullText is public,
 * so it is the one field other code can read or replace. The rest appear only in the generated
 * equals, hashCode and toString.
 */
package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName

/**
 * The reply fields and contributors, coordinates, geo and place are typed Any, so Gson stores
 * whatever JSON arrives there as its default objects, such as maps, strings or Double numbers.
 * Because this class has no no-argument constructor, Gson sets every field by reflection without
 * calling this constructor.
 */
data class RetweetedStatus (
        @SerializedName("contributors") private var contributors: Any,
        @SerializedName("coordinates") private var coordinates: Any,
        @SerializedName("created_at") private var createdAt: String,
        @SerializedName("display_text_range") private var displayTextRange: List<Int>,
        @SerializedName("entities") private var entities: Entities,
        @SerializedName("extended_entities") private var extendedEntities: ExtendedEntities,
        @SerializedName("favorite_count") private var favoriteCount: Int,
        @SerializedName("favorited") private var favorited: Boolean,
        @SerializedName("full_text") var fullText: String,
        @SerializedName("geo") private var geo: Any,
        @SerializedName("id") private var id: Long,
        @SerializedName("id_str") private var idStr: String,
        @SerializedName("in_reply_to_screen_name") private var inReplyToScreenName: Any,
        @SerializedName("in_reply_to_status_id") private var inReplyToStatusId: Any,
        @SerializedName("in_reply_to_status_id_str") private var inReplyToStatusIdStr: Any,
        @SerializedName("in_reply_to_user_id") private var inReplyToUserId: Any,
        @SerializedName("in_reply_to_user_id_str") private var inReplyToUserIdStr: Any,
        @SerializedName("is_quote_status") private var isQuoteStatus: Boolean,
        @SerializedName("lang") private var lang: String,
        @SerializedName("place") private var place: Any,
        @SerializedName("possibly_sensitive") private var possiblySensitive: Boolean,
        @SerializedName("possibly_sensitive_appealable") private var possiblySensitiveAppealable: Boolean,
        @SerializedName("retweet_count") private var retweetCount: Int,
        @SerializedName("retweeted") private var retweeted: Boolean,
        @SerializedName("source") private var source: String,
        @SerializedName("truncated") private var truncated: Boolean,
        @SerializedName("user") private var user: User)
