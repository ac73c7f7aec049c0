/*
 * Holds the four image strings of a player portrait (medium, mini, original and small). It is
 * nested inside Player, next to the separate portrait URL.
 */
package de.lornevex.sdk.model.goalgetter

import com.google.gson.annotations.SerializedName

data class PortraitImage(
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String,
    @SerializedName("original")
    val original: String,
    @SerializedName("small")
    val small: String
)
