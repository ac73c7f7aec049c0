package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

/** The pitch of a stadium, in metres. */
data class Pitch(
    @SerializedName("length") val length: Int?,
    @SerializedName("width") val width: Int?
)
