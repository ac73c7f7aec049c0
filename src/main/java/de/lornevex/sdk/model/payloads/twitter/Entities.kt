/*
 * Gson model that groups a description object with a typed media list and four untyped lists:
 * hashtags, symbols, urls and user mentions.
 */
package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each element of the Any? lists with its default objects, such as maps, lists,
 * strings, Double numbers or null.
 */
data class Entities (
        @SerializedName("description") private var description: Description,
        @SerializedName("hashtags") private var hashtags: List<Any?>,
        @SerializedName("media") private var media: List<Media>,
        @SerializedName("symbols") private var symbols: List<Any?>,
        @SerializedName("urls") private var urls: List<Any?>,
        @SerializedName("user_mentions") private var userMentions: List<Any?>)
