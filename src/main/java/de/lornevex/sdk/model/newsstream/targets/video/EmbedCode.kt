/*
 * Gson maps each JSON embed-code object onto four strings, and Video holds these in its embedCodes
 * list.
 */
package de.lornevex.sdk.model.newsstream.targets.video

import com.google.gson.annotations.SerializedName

data class EmbedCode(
    @SerializedName("code")
    val code: String,
    @SerializedName("format")
    val format: String,
    @SerializedName("quality")
    val quality: String,
    @SerializedName("target")
    val target: String
)
