package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.stream.payloads.twitter.Url

/** The links found in a Twitter user's description. */
data class Description(@SerializedName("urls") val urls: List<Url>)
