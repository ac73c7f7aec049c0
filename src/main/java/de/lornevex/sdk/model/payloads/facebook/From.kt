package de.lornevex.sdk.model.payloads.facebook

import com.google.gson.annotations.SerializedName

/** The page or person who posted on Facebook. */
data class From(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
)
