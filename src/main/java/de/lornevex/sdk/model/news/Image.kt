package de.lornevex.sdk.model.news

import com.google.gson.annotations.SerializedName

/**
 * A picture inside a news text component.
 */
data class Image(
    @SerializedName("caption") val caption: String?,
    @SerializedName("url") val url: String
)
