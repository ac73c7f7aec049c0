/*
 * Pairs a target string with a URL from one video_links JSON entry.
 */
package de.lornevex.sdk.model.payloads.youtube

import com.google.gson.annotations.SerializedName

internal data class VideoLink(
    @SerializedName("target") private val target: String,
    @SerializedName("url") private val url: String
)
