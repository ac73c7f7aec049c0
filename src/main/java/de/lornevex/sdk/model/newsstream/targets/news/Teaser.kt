/*
 * Preview of a news article: title, text and text_original, plus a list of its images.
 */
package de.lornevex.sdk.model.newsstream.targets.news

import com.google.gson.annotations.SerializedName

data class Teaser(
    @SerializedName("images")
    val images: List<Image>,
    @SerializedName("text")
    val text: String,
    @SerializedName("text_original")
    val textOriginal: String,
    @SerializedName("title")
    val title: String
)
