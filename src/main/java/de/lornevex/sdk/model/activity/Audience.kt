package de.lornevex.sdk.model.activity

import com.google.gson.annotations.SerializedName

/**
 * A group of users an activity is meant for.
 */
data class Audience(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?
)
