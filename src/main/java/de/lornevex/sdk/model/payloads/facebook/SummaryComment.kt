/*
 * Sums up a post's comments: whether commenting is allowed, the order as text, and the total
 * count.
 */
package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

data class SummaryComment(
    @SerializedName("can_comment") private val canComment: Boolean,
    @SerializedName("order") private val order: String,
    @SerializedName("total_count") private val totalCount: Int
)
