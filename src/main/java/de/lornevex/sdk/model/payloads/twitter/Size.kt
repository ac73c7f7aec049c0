/*
 * Gson model that holds the integer h and w values and the resize string from one JSON object.
 */
package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName

data class Size (
        @SerializedName("h") private var h: Int,
        @SerializedName("resize") private var resize: String,
        @SerializedName("w") private var w: Int)
