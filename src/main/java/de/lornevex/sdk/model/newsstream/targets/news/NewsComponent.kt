/*
 * One body section of a news article, with title, subhead, text, its text_original counterpart and
 * the images it shows.
 */
package de.lornevex.sdk.model.newsstream.targets.news

import com.google.gson.annotations.SerializedName

data class NewsComponent(
    @SerializedName("images")
    val images: List<Image>,
    @SerializedName("subhead")
    val subhead: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("text_original")
    val textOriginal: String,
    @SerializedName("title")
    val title: String
)
