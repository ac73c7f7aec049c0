package de.lornevex.sdk.model.file

import com.google.gson.annotations.SerializedName

/**
 * A file the club keeps under a handle (a splash image, a config document, ...), with the address of its content.
 */
data class File(
    @SerializedName("handle") val handle: String,
    @SerializedName("url") val url: String,
    @SerializedName("content_type") val contentType: String?,
    @SerializedName("updated_at") val updatedAt: String?
)
