/*
 * Wraps a single boolean flag read from the comments_available key.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

data class Liveticker(
    @SerializedName("comments_available")
    val commentsAvailable: Boolean
)
