/*
 * A picture's URL and its width and height, either of which may be null.
 */
package de.lornevex.sdk.model.activity

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("url") val url: String,
    @SerializedName("width") val width: Int?,
    @SerializedName("height") val height: Int?
)
