package de.valvator.android.data.model

/**
 * The state of a match as the app shows it (EventStatusConverter maps the SDK's launch and schedule statuses onto it).
 */
enum class EventStatus {
    PRE_EVENT,
    MID_EVENT,
    POST_EVENT,
    POSTPONED,
    CANCELED,
    UNKNOWN
}
