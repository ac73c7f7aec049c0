package de.valvator.android.tracking.model

/**
 * Where the user came from when a screen was opened (a navigation argument, and a tracking value).
 */
enum class Source {
    HOME,
    NEWS,
    SCHEDULE,
    MATCH_CENTER,
    MATCH_DAY,
    MATCH_DAY_MAIN,
    PUSH,
    URL
}
