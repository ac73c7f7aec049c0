package de.lornevex.sdk.model.stream.payloads.twitter

import com.google.gson.annotations.SerializedName

/** A tweet's place as [longitude, latitude]. */
data class Coordinates(
    @SerializedName("type") val type: String?,
    @SerializedName("coordinates") val coordinates: List<Double>
)
