/*
 * Pairs a post's untyped like entries with a summary holding counts and flags.
 */
package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

data class Likes(
    @SerializedName("data") private val likes: List<Any>,
    @SerializedName("summary") private val summary: SummaryLike
)
