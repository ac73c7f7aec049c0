/*
 * Reduces a match schedule to one TournamentOfSeason per tournament id, keeping the first match
 * seen for each. Matches without a season name are skipped.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.TournamentOfSeason
import de.lornevex.sdk.model.schedule.Match

object MatchesConverter {

    /**
     * first throws NoSuchElementException when no team's club id is in the list, which aborts the
     * whole conversion.
     */
    private fun toTournamentOfSeason(match: Match): TournamentOfSeason? =
            TournamentOfSeason(
                    seasonId = match.season.id,
                    seasonName = match.season.name ?: return null,
                    tournamentId = match.tournament.id,
                    tournamentName = match.tournament.name,
                    // team of the own club, found by its club ids
                    teamId = match.teams.first { it.club.id in listOf(2, 1434) }.teamId
            )

    /**
     * distinctBy keeps the first entry per tournament id, so list order decides which season wins.
     */
    fun convert(matches: List<Match>): List<TournamentOfSeason> =
            matches.mapNotNull(::toTournamentOfSeason)
                    .distinctBy { it.tournamentId }

}
