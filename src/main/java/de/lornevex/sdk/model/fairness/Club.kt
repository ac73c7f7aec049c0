package de.lornevex.sdk.model.fairness

import com.google.gson.annotations.SerializedName

/**
 * Club
 */
data class Club(
    @SerializedName("emblem")
    val emblem: Emblem,
    @SerializedName("id")
    val id: Int,
    @SerializedName("link")
    val link: String,
)
