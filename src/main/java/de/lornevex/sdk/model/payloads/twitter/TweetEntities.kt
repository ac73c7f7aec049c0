/*
 * Like Entities but without the description and media, and with hashtags typed as Hashtag objects.
 * The symbols, urls and user mentions stay untyped Any? lists.
 */
package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName

data class TweetEntities (
        @SerializedName("hashtags") private var hashtags: List<Hashtag>,
        @SerializedName("symbols") private var symbols: List<Any?>,
        @SerializedName("urls") private var urls: List<Any?>,
        @SerializedName("user_mentions") private var userMentions: List<Any?>)
