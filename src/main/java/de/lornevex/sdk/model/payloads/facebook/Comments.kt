/*
 * Pairs a post's untyped comment entries, read from "data", with their "summary" object.
 */
package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

data class Comments(
    @SerializedName("data") private val comments: List<Any>,
    @SerializedName("summary") private val summaryComment: SummaryComment
)
