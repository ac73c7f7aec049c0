/*
 * Holds a symbol entity that Gson reads from the JSON keys indices and text.
 */
package de.lornevex.sdk.model.stream.payloads.twitter

import com.google.gson.annotations.SerializedName

data class Symbol(
    @SerializedName("indices")
    private var indices: List<Int>,
    @SerializedName("text")
    private var text: String
)
