package de.valvator.android.data.model

/**
 * The start or end of a period of a match, as PeriodConverter reads it from the timetable.
 */
enum class PeriodType {
    BEGIN_FIRST_HALF,
    END_FIRST_HALF,
    BEGIN_SECOND_HALF,
    END_SECOND_HALF,
    BEGIN_FIRST_HALF_EXTRA_TIME,
    END_FIRST_HALF_EXTRA_TIME,
    BEGIN_SECOND_HALF_EXTRA_TIME,
    END_SECOND_HALF_EXTRA_TIME,
    PENALTY_SHOOTOUT,
    UNKNOWN;

    fun isPeriodStart() = this == BEGIN_FIRST_HALF || this == BEGIN_SECOND_HALF ||
        this == BEGIN_FIRST_HALF_EXTRA_TIME || this == BEGIN_SECOND_HALF_EXTRA_TIME
}
