/*
 * Lists the match center tabs, each paired with a fixed string value.
 */
package de.valvator.android.tracking.model

enum class MatchCenterTabs(val value: String) {
    LINEUPS("aufstellung"), SCOREBOARD("spielplan"), MATCH_EVENTS(
        "undefined"
    ),
    TOP_SCORERS("torjäger"), RANKINGS("rankings"), SQUAD("squad")
}
