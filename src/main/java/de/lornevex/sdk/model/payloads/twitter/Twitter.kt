package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload

/** A tweet posted to the match day stream; long tweets carry their whole text in [extendedTweet]. */
data class Twitter(
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("text") val text: String,
    @SerializedName("user") val user: User,
    @SerializedName("extended_tweet") val extendedTweet: ExtendedTweet?
) : ActivityPayload {
    data class ExtendedTweet(@SerializedName("full_text") val fullText: String?)
}
