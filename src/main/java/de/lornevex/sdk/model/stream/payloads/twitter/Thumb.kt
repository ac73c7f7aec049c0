/*
 * Gson fills this model from a JSON object with the keys h, resize and w.
 */
package de.lornevex.sdk.model.stream.payloads.twitter

import com.google.gson.annotations.SerializedName

data class Thumb(
    @SerializedName("h")
    private var h: Int,
    @SerializedName("resize")
    private var resize: String,
    @SerializedName("w")
    private var w: Int
)
