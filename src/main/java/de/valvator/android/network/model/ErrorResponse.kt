package de.valvator.android.network.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON error body of the file and ad services.
 */
data class ErrorResponse(
    @SerializedName("error") val error: String?,
    @SerializedName("message") val message: String?
)
