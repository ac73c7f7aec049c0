/*
 * Groups the three image strings of a club emblem, which Gson reads from the JSON keys medium,
 * mini and small.
 */
package de.lornevex.sdk.model.goalgetter

import com.google.gson.annotations.SerializedName

data class Emblem(
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String,
    @SerializedName("small")
    val small: String
)
