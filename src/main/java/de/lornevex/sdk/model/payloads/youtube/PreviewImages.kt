/*
 * Maps the preview_images JSON object to three image strings: large, medium and thumbnail.
 */
package de.lornevex.sdk.model.payloads.youtube

import com.google.gson.annotations.SerializedName

internal data class PreviewImages(
    @SerializedName("large") private val large: String,
    @SerializedName("medium") private val medium: String,
    @SerializedName("thumbnail") private val thumbnail: String
)
