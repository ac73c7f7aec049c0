/*
 * Holds one encoding of a video as Gson reads it: its bitrate, content type and URL.
 */
package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName

data class Variant(
    @SerializedName("bitrate")
    private var bitrate: Int,
    @SerializedName("content_type")
    private var contentType: String,
    @SerializedName("url")
    private var url: String
)
