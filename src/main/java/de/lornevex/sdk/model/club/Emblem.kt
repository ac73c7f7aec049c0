/*
 * Three string variants of a club emblem, read from the medium, mini and small keys.
 */
package de.lornevex.sdk.model.club

import com.google.gson.annotations.SerializedName

data class Emblem(
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String,
    @SerializedName("small")
    val small: String
)
