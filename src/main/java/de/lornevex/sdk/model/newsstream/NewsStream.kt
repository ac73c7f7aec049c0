package de.lornevex.sdk.model.newsstream

import com.google.gson.annotations.SerializedName

/** A named stream of news, videos and social media posts. */
data class NewsStream(
    @SerializedName("handle") val handle: String?,
    @SerializedName("items") val items: List<NewsStreamItem>
)
