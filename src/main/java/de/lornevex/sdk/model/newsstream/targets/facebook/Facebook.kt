/*
 * A Facebook post as a news stream target. Its account uses the Instagram account type, and its
 * link is wrapped in a Link object. Only subhead and imageUrl are optional.
 */
package de.lornevex.sdk.model.newsstream.targets.facebook

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.newsstream.targets.NewsStreamTarget
import de.lornevex.sdk.model.newsstream.targets.instagram.Account

/** A Facebook post in a news stream. */
data class Facebook(
    @SerializedName("id") val id: Int,
    @SerializedName("created_time") val createdTime: String,
    @SerializedName("account") val account: Account,
    @SerializedName("link") val link: Link,
    @SerializedName("title") val title: String,
    @SerializedName("subhead") val subhead: String?,
    @SerializedName("image_url") val imageUrl: String?
) : NewsStreamTarget {
    /**
     * Wraps the post's link, read from the "url" key.
     */
    data class Link(@SerializedName("url") val url: String)
}
