/*
 * Wraps the list of Url entries read from a JSON urls array.
 */
package de.lornevex.sdk.model.stream.payloads.twitter

import com.google.gson.annotations.SerializedName

data class Urls(
    @SerializedName("urls") val urls: List<Url>
)
