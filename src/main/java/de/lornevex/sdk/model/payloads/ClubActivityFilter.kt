package de.lornevex.sdk.model.payloads

/**
 * The sources a club's activity stream can be narrowed to; [apiTag] is the value sent as source[].
 */
enum class ClubActivityFilter(val apiTag: String) {
    NEWS("news_item"),
    VIDEO("video"),
    FACEBOOK("facebook"),
    INSTAGRAM("graph_instagram"),
    TWITTER("twitter")
}
