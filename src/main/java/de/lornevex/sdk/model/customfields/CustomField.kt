package de.lornevex.sdk.model.customfields

import com.google.gson.annotations.SerializedName

/**
 * CustomField model
 */
data class CustomField(
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("description")
    val description: String,
)
