/*
 * Gson model that pairs a hashtag's text with its list of integer indices.
 */
package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName

data class Hashtag (
        @SerializedName("indices") private var indices: List<Int>,
        @SerializedName("text") private var text: String)
