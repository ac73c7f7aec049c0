package de.valvator.android.data.model.schedule

/** The club's team whose schedule is shown: the first team or the under-23 side. */
enum class Team {
    FIRST_TEAM,
    U23
}
