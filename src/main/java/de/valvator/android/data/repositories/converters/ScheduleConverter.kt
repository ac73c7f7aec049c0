/*
 * Turns match data from the SDK into the app's ScheduleItem rows. Both public functions send each
 * match through toScheduleItem. convertMatches reads season, tournament, division and round from
 * each match itself. convertSchedule takes them from the enclosing schedule, division and round,
 * and keeps only matches where a team's club id is 2 or 1434. No state is kept between calls, so
 * they can run in any order.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.ScheduleItem
import de.lornevex.sdk.model.schedule.EventStatus
import de.lornevex.sdk.model.schedule.Match
import de.lornevex.sdk.model.schedule.Schedule
import de.lornevex.sdk.model.schedule.StartDateTimeQuality
import org.threeten.bp.ZonedDateTime

object ScheduleConverter {

    // Club ids 2 and 1434 count as the app's own teams
    private fun involvesOwnTeam(match: Match) =
        match.teams.any { listOf(2, 1434).contains(it.club.id) }

    /**
     * Treats teams[0] as home and teams[1] as away, so a match with fewer than two teams throws
     * IndexOutOfBoundsException. A null title becomes "Home vs. Away", and a missing score becomes
     * 0. isScheduled is true for every start-time quality except ASSUMED.
     */
    private fun toScheduleItem(
        match: Match,
        seasonId: Int,
        tournamentId: Int,
        tournamentName: String,
        divisionName: String,
        roundName: String
    ) = ScheduleItem(
        matchId = match.id,
        matchStartDateTime = ZonedDateTime.parse(match.startDateTime).toInstant(),
        seasonId = seasonId,
        tournamentName = tournamentName,
        tournamentId = tournamentId,
        roundName = roundName,
        matchName = match.title ?: (match.teams[0].name + " vs. " + match.teams[1].name),
        divisionName = divisionName,
        clubLogoHomeUrl = match.teams[0].club.logo.url,
        clubLogoAwayUrl = match.teams[1].club.logo.url,
        homeScore = match.teams[0].score.value ?: 0,
        awayScore = match.teams[1].score.value ?: 0,
        homeTeamName = match.teams[0].name,
        awayTeamName = match.teams[1].name,
        eventStatus = EventStatusConverter.fromScheduleStatus(match.eventStatus),
        isLive = match.isLive,
        isPastMatch = match.eventStatus == EventStatus.POST_EVENT,
        isScheduled = match.startDateTimeQuality != StartDateTimeQuality.ASSUMED
    )

    /**
     * Gives one item per input match in the same order, with no club filter. An empty list gives
     * an empty list, and a null round name becomes "".
     */
    fun convertMatches(matchList: List<Match>) = matchList.map { match ->
        toScheduleItem(
            match,
            match.season.id,
            match.tournament.id,
            tournamentName = match.tournament.name,
            divisionName = match.division.name,
            roundName = match.round.name ?: ""
        )
    }

    /**
     * Walks the schedule division by division, then round by round. For example, a round with
     * three matches where only one has club 1434 adds one item.
     */
    fun convertSchedule(schedule: Schedule) = schedule.divisions.flatMap { division ->
        division.rounds.flatMap { round ->
            round.matches.filter(::involvesOwnTeam).map { match ->
                toScheduleItem(
                    match,
                    schedule.seasonId,
                    schedule.tournamentId,
                    tournamentName = schedule.tournamentName,
                    divisionName = division.name,
                    roundName = round.name ?: ""
                )
            }
        }
    }
}
