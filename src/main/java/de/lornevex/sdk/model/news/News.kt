/*
 * Gson reads an article through the keys in each SerializedName, and its body is a list of
 * NewsComponent blocks. Because it implements ActivityPayload, an activity's payload can be this
 * article. Only category, categoryId and ranking may be null.
 */
package de.lornevex.sdk.model.news

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * A news article: its teaser (title, texts, pictures in several sizes) and its body components.
 */
data class News(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("category") val category: String?,
    @SerializedName("category_id") val categoryId: Int?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("published_at") val publishedAt: String,
    @SerializedName("ranking") val ranking: Int?,
    @SerializedName("teaser") val teaser: Teaser,
    @SerializedName("components") val components: List<NewsComponent>
) : ActivityPayload {

    /**
     * The article's preview texts, each nullable, and its pictures; images is non-null but may be
     * empty.
     */
    data class Teaser(
        @SerializedName("title") val title: String?,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("images") val images: List<TeaserImage>
    )

    /**
     * One teaser picture with its own url, width, height and orientation, plus resized variants.
     */
    data class TeaserImage(
        @SerializedName("alt") val alt: String?,
        @SerializedName("copyright") val copyright: String?,
        @SerializedName("height") val height: Int,
        @SerializedName("orientation") val orientation: Orientation,
        @SerializedName("sizes") val sizes: Sizes,
        @SerializedName("url") val url: String,
        @SerializedName("width") val width: Int
    )

    /**
     * Strings for large, medium and small variants of one teaser picture, all required.
     */
    data class Sizes(
        @SerializedName("large") val large: String,
        @SerializedName("medium") val medium: String,
        @SerializedName("small") val small: String
    )
}
