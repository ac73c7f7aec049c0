/*
 * Gson model of a news article delivered as a news stream target. It carries metadata, a Teaser
 * for the preview and the body as an ordered list of NewsComponent sections.
 */
package de.lornevex.sdk.model.newsstream.targets.news

import com.google.gson.annotations.SerializedName

import de.lornevex.sdk.model.newsstream.targets.NewsStreamTarget

/**
 * The components key fills newsComponents, ranking is the only nullable field, and createdAt and
 * publishedAt stay as unparsed strings.
 */
data class News(
    @SerializedName("additional_categories")
    val additionalCategories: List<AdditionalCategory>,
    @SerializedName("author")
    val author: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("components")
    val newsComponents: List<NewsComponent>,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("highlight")
    val highlight: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("keywords")
    val keywords: List<String>,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("published_at")
    val publishedAt: String,
    @SerializedName("ranking")
    val ranking: Int?,
    @SerializedName("state")
    val state: String,
    @SerializedName("teaser")
    val teaser: Teaser,
    @SerializedName("url")
    val url: String
) : NewsStreamTarget
