/*
 * Holds one season of a tournament as a plain value, not a Room entity: its ids, name, round count
 * and seven link strings.
 */
package de.valvator.android.data.model

data class SeasonOfTournament(
    val tournamentId: Int,
    val seasonId: Int,
    val seasonName: String,
    val roundsCount: Int,
    val seasonFairnessLink: String,
    val seasonGoalGetterLink: String,
    val seasonScheduleLink: String,
    val seasonScorerLink: String,
    val seasonStandingLink: String,
    val seasonTeamsLink: String,
    val standingHistoryLink: String
)
