package de.valvator.android.data.model.matchday

/** A round shortcut of the match-day screen, each opening one content page of the match. */
enum class Bubble {
    LINE_UP,
    SQUAD,
    POLLS,
    SCOREBOARD,
    RANKING,
    STATISTICS
}
