package de.lornevex.sdk.model.payloads.htmlcode

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * An embedded social media post, given as its HTML, with a link to open when it cannot be shown.
 */
data class HtmlCode(
    @SerializedName("html") val html: String,
    @SerializedName("origin") val origin: HtmlCodeOrigin,
    @SerializedName("fallback_url") val fallbackUrl: String,
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
    @SerializedName("author") val author: String?
) : ActivityPayload
