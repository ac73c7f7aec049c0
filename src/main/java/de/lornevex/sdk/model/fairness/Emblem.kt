package de.lornevex.sdk.model.fairness

import com.google.gson.annotations.SerializedName

/**
 * Emblem
 */
data class Emblem(
    @SerializedName("medium")
    val medium: String,
    @SerializedName("mini")
    val mini: String,
    @SerializedName("small")
    val small: String,
)
