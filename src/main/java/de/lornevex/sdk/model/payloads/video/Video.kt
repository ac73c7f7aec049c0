package de.lornevex.sdk.model.payloads.video

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.newsstream.targets.video.VideoLink
import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * A club video posted to a stream, with the provider that hosts it and its links.
 */
data class Video(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("provider") val provider: Provider,
    @SerializedName("preview_image") val previewImage: de.lornevex.sdk.model.activity.Image,
    @SerializedName("links") val links: List<VideoLink>
) : ActivityPayload {
    data class Provider(@SerializedName("name") val name: String)
}
