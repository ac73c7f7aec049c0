/*
 * A page component's picture: its URL, with an optional description and source.
 */
package de.lornevex.sdk.model.pages

import com.google.gson.annotations.SerializedName

data class PageImage(
    @SerializedName("url") val url: String,
    @SerializedName("description") val description: String?,
    @SerializedName("source") val source: String?
)
