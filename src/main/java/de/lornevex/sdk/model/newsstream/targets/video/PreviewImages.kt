/*
 * Gson fills three strings from a preview-images object, and Video types this as required, unlike
 * CoverImage.
 */
package de.lornevex.sdk.model.newsstream.targets.video

import com.google.gson.annotations.SerializedName

data class PreviewImages(
    @SerializedName("large")
    val large: String,
    @SerializedName("medium")
    val medium: String,
    @SerializedName("thumbnail")
    val thumbnail: String
)
