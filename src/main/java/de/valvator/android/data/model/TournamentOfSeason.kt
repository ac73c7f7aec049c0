/*
 * Pairs a season's id and name with one tournament's id and name, plus a team id.
 */
package de.valvator.android.data.model

data class TournamentOfSeason(
        val seasonId: Int,
        val seasonName: String,
        val tournamentId: Int,
        val tournamentName: String,
        val teamId: Int
)
