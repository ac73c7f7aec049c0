/*
 * Holds one embed code entry from the YouTube payload JSON, with its code, format, quality and
 * target as strings.
 */
package de.lornevex.sdk.model.payloads.youtube

import com.google.gson.annotations.SerializedName

internal data class EmbedCode(
    @SerializedName("code") private val code: String,
    @SerializedName("format") private val format: String,
    @SerializedName("quality") private val quality: String,
    @SerializedName("target") private val target: String
)
