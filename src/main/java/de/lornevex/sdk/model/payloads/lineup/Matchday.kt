/*
 * Holds three boolean flags for a matchday, read from the available, link and live keys.
 */
package de.lornevex.sdk.model.payloads.lineup

import com.google.gson.annotations.SerializedName

data class Matchday(
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("link")
    val link: Boolean,
    @SerializedName("live")
    val live: Boolean
)
