/*
 * Gson binds the description, status, title and url keys of a nested unwound JSON object into
 * these fields.
 */
package de.lornevex.sdk.model.stream.payloads.twitter

import com.google.gson.annotations.SerializedName

data class Unwound(
    @SerializedName("description")
    private var description: String,
    @SerializedName("status")
    private var status: Int,
    @SerializedName("title")
    private var title: String,
    @SerializedName("url")
    private var url: String
)
