/*
 * The kinds of news stream items, with UNKNOWN as the fallback.
 */
package de.lornevex.sdk.model.newsstream.targets

enum class NewsStreamType {
    NEWS_ITEM,
    VIDEO,
    YOUTUBE_VIDEO,
    FACEBOOK,
    TWITTER,
    GRAPH_INSTAGRAM,
    UNKNOWN;

    companion object {
        /**
         * The match is case-insensitive, so "video" gives VIDEO; null or any other name gives
         * UNKNOWN.
         */
        fun fromValue(value: String?): NewsStreamType =
            entries.firstOrNull { it != UNKNOWN && it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
