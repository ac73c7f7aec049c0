package de.valvator.android.data.model.notifications

/**
 * The app's Pushwize tags; PushTagConverter maps them to the API tags.
 */
enum class PushTag {
    TEST,
    GERMAN,
    ENGLISH,
    MATCH_DAY_TIMETABLE_AND_GOALS,
    MATCH_DAY_ALL,
    DELAYED,
    ACCESSIBLE,
}
