/*
 * Carries the server's time as its RFC 3339 string, left unparsed.
 */
package de.lornevex.sdk.model.servertime

import com.google.gson.annotations.SerializedName

data class ServerTime(
    @SerializedName("rfc3339")
    private val rfc3339: String
)
