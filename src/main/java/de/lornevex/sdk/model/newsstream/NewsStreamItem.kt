package de.lornevex.sdk.model.newsstream

import de.lornevex.sdk.model.newsstream.targets.NewsStreamTarget
import de.lornevex.sdk.model.newsstream.targets.NewsStreamType

/** One entry of a news stream; NewsStreamItemTypeAdapter decodes [target] by [type], or leaves it null if unknown. */
data class NewsStreamItem(
    val type: NewsStreamType,
    val target: NewsStreamTarget?
)
