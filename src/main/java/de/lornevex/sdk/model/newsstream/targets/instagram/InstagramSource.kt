/*
 * Holds the post as the JSON source object gives it: a string id, media type, URLs, permalink,
 * shortcode and timestamp, with caption and thumbnailUrl allowed to be null.
 */
package de.lornevex.sdk.model.newsstream.targets.instagram

import com.google.gson.annotations.SerializedName

data class InstagramSource(
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("media_type")
    val mediaType: String,
    @SerializedName("media_url")
    val mediaUrl: String,
    @SerializedName("permalink")
    val permalink: String,
    @SerializedName("shortcode")
    val shortcode: String,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String?,
    @SerializedName("timestamp")
    val timestamp: String
)
