/*
 * Holds a post's attachment entries, which Gson reads from the JSON "data" array.
 */
package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

data class Attachments(
    @SerializedName("data") private val attachments: List<Data>
)
