/*
 * Gson reads one URL entity: the url, display_url and expanded_url strings, the indices list, and
 * a nested Unwound object.
 */
package de.lornevex.sdk.model.stream.payloads.twitter

import com.google.gson.annotations.SerializedName

data class Url(
    @SerializedName("display_url")
    private var displayUrl: String,
    @SerializedName("expanded_url")
    private var expandedUrl: String,
    @SerializedName("indices")
    private var indices: List<Int>,
    @SerializedName("unwound")
    private var unwound: Unwound,
    @SerializedName("url")
    private var url: String
)
