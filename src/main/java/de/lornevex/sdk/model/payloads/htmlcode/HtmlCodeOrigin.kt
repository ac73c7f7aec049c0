/*
 * The social network an embedded HTML post comes from, read from lower-case names.
 */
package de.lornevex.sdk.model.payloads.htmlcode

import com.google.gson.annotations.SerializedName

enum class HtmlCodeOrigin {
    @SerializedName("facebook") FACEBOOK,
    @SerializedName("twitter") TWITTER,
    @SerializedName("instagram") INSTAGRAM
}
