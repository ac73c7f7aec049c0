/*
 * Describes one playable variant: Gson fills the format, quality and URL strings, and Video keeps
 * a list of them.
 */
package de.lornevex.sdk.model.newsstream.targets.video

import com.google.gson.annotations.SerializedName

data class VideoSource(
    @SerializedName("format")
    val format: String,
    @SerializedName("quality")
    val quality: String,
    @SerializedName("url")
    val url: String
)
