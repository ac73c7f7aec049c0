package de.valvator.android.data.model.notifications

/**
 * The app's push topics (Lornevex registrations). UNKNOWN stands for a tag the app does not know.
 */
enum class PushTopic {
    NEWS,
    MATCH_DAY_STREAM,
    UNKNOWN,
}
