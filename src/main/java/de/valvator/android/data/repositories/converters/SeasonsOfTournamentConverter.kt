/*
 * Copies SDK season records one to one, in order, into the app's own season model.
 */
package de.valvator.android.data.repositories.converters

import de.lornevex.sdk.model.season.SeasonOfTournament

object SeasonsOfTournamentConverter {

    /**
     * The app type is written with its full name because the imported SDK type has the same simple
     * name. A null season name becomes "", and every link is passed through unchanged.
     */
    fun convertSeasons(seasons: List<SeasonOfTournament>) = seasons.map { s ->
        de.valvator.android.data.model.SeasonOfTournament(
            tournamentId = s.tournamentId,
            seasonId = s.id,
            seasonName = s.name ?: "",
            roundsCount = s.numberOfRounds,
            seasonFairnessLink = s.seasonFairnessLink,
            seasonGoalGetterLink = s.seasonGoalgetterLink,
            seasonScheduleLink = s.seasonScheduleLink,
            seasonScorerLink = s.seasonScorerLink,
            seasonStandingLink = s.seasonStandingLink,
            seasonTeamsLink = s.seasonTeamsLink,
            standingHistoryLink = s.standingHistoryLink,
        )
    }
}
