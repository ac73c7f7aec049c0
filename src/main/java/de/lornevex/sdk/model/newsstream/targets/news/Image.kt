package de.lornevex.sdk.model.newsstream.targets.news

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.news.Orientation

/**
 * Picture of a teaser or component. size holds the large, medium and small variants, and
 * orientation is read from the JSON value.
 */
data class Image(
    @SerializedName("copyright")
    val copyright: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("height")
    val height: Int,
    @SerializedName("orientation")
    val orientation: Orientation,
    @SerializedName("size")
    val size: Size,
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int
)
