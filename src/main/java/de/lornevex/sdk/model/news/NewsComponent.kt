package de.lornevex.sdk.model.news

import com.google.gson.annotations.SerializedName

/**
 * One block of a news article's body; NewsComponentTypeAdapter picks the kind by the block's "type".
 */
sealed class NewsComponent {
    data class Text(
        @SerializedName("id") val id: Int,
        @SerializedName("headline") val headline: String?,
        @SerializedName("kicker") val kicker: String?,
        @SerializedName("body") val body: String?,
        @SerializedName("images") val images: List<Image> = emptyList()
    ) : NewsComponent()

    data class Web(
        @SerializedName("title") val title: String?,
        @SerializedName("url") val url: String
    ) : NewsComponent()

    /** A block the SDK does not know; it is kept as a gap in the article. */
    object Space : NewsComponent()
}
