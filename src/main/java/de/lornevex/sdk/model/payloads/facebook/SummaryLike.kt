/*
 * Sums up a post's likes: the can-like and has-liked flags and the total like count.
 */
package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

data class SummaryLike(
    @SerializedName("can_like") private val canLike: Boolean,
    @SerializedName("has_liked") private val hasLiked: Boolean,
    @SerializedName("total_count") private val totalCount: Int
)
