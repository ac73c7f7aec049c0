/*
 * One attachment entry. Gson reads its description, media type and unshimmed URL, each as a plain
 * string.
 */
package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("description") private val description: String,
    @SerializedName("media_type") private val mediaType: String,
    @SerializedName("unshimmed_url") private val unshimmedUrl: String
)
