package de.lornevex.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * The error body the backend sends with a non-2xx answer.
 */
data class ServerError(
    @SerializedName("code") val code: Int?,
    @SerializedName("error") val error: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("details") val details: String?
)
