package de.valvator.android.screens.home

/**
 * The pages of the home screen's bottom navigation.
 */
enum class HomePage {
    NEWS,
    SCHEDULE,
    MATCH_DAY,
    SERVICES,
    MORE,
    UNKNOWN
}
