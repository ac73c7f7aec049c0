/*
 * Describes one video source from the video_sources JSON list, with its format, quality and URL as
 * strings.
 */
package de.lornevex.sdk.model.payloads.youtube

import com.google.gson.annotations.SerializedName

internal data class VideoSource(
    @SerializedName("format") private val format: String,
    @SerializedName("quality") private val quality: String,
    @SerializedName("url") private val url: String
)
