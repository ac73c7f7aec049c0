/*
 * Pairs a category name with its numeric id for a news item's extra categories.
 */
package de.lornevex.sdk.model.newsstream.targets.news

import com.google.gson.annotations.SerializedName

data class AdditionalCategory(
    @SerializedName("category")
    val category: String,
    @SerializedName("category_id")
    val categoryId: Int
)
