/*
 * Pairs a target string with a URL, and Video keeps a list of these.
 */
package de.lornevex.sdk.model.newsstream.targets.video

import com.google.gson.annotations.SerializedName

data class VideoLink(
    @SerializedName("target")
    val target: String,
    @SerializedName("url")
    val url: String
)
