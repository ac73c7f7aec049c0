package de.valvator.android.data.model.news

/** Where a video plays: on YouTube, on the club's own player, or unknown. */
enum class VideoSourceType {
    YOUTUBE,
    CUSTOM,
    UNKNOWN
}
