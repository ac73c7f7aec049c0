/*
 * Holds one Instagram media item as an activity payload, with Gson mapping each snake_case JSON
 * key onto its property; the timestamp stays a raw string and is not parsed.
 */
package de.lornevex.sdk.model.payloads.instagram

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload

data class Instagram(
    @SerializedName("caption")
    val caption: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("media_url")
    val mediaUrl: String,
    @SerializedName("permalink")
    val permalink: String,
    @SerializedName("shortcode")
    val shortcode: String,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String,
    @SerializedName("timestamp")
    val timestamp: String
) : ActivityPayload
