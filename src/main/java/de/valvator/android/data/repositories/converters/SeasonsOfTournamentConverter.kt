package de.valvator.android.data.repositories.converters

import de.lornevex.sdk.model.season.SeasonOfTournament

object SeasonsOfTournamentConverter {

    /**
     * Yields one item per season, in input order. Only a null name is replaced, by "". The target
     * type is fully qualified because it shares its simple name with the imported class.
     */
    fun convertSeasons(seasons: List<SeasonOfTournament>) = seasons.map { s ->
        de.valvator.android.data.model.SeasonOfTournament(
            tournamentId = s.getTournamentId(),
            id = s.getId(),
            name = s.getName() ?: "",
            numberOfRounds = s.getNumberOfRounds(),
            seasonFairnessLink = s.getSeasonFairnessLink(),
            seasonGoalgetterLink = s.getSeasonGoalgetterLink(),
            seasonScheduleLink = s.getSeasonScheduleLink(),
            seasonScorerLink = s.getSeasonScorerLink(),
            seasonStandingLink = s.getSeasonStandingLink(),
            seasonTeamsLink = s.getSeasonTeamsLink(),
            standingHistoryLink = s.getStandingHistoryLink(),
        )
    }
}
