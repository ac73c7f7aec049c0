/*
 * Maps a match-facts object from the lornevex SDK to the app's MatchFacts model. convert picks the
 * home and away teams by alignment and counts goals per club. It also derives status flags and the
 * own-club values, and hands status, line-up and period mapping to separate converters. Missing
 * optional strings become empty and a missing season becomes 0. Exceptions raised here, such as a
 * missing alignment or an unparsable date, are not caught and reach the caller.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.repositories.converters.EventStatusConverter
import de.valvator.android.data.repositories.converters.LineUpConverter
import de.valvator.android.data.repositories.converters.PeriodConverter
import de.lornevex.sdk.model.matchfacts.Alignment
import de.lornevex.sdk.model.matchfacts.GoalOutcome
import de.lornevex.sdk.model.matchfacts.TimetableAction
import de.lornevex.sdk.model.schedule.EventStatus
import org.threeten.bp.ZonedDateTime

object MatchFactsConverter {

    private fun toPeriods(timetableActions: List<TimetableAction>) =
        timetableActions.map { PeriodConverter.toPeriod(it) }

    fun convert(matchFacts: de.lornevex.sdk.model.matchfacts.MatchFacts): MatchFacts {
        val id = matchFacts.id
        val teams = matchFacts.teams
        // first throws NoSuchElementException when no team has this alignment, and the same holds
        // for AWAY below.
        val homeContestant = teams.first { it.alignment == Alignment.HOME }
        val awayContestant = teams.first { it.alignment == Alignment.AWAY }

        val home = homeContestant.club
        val away = awayContestant.club

        val homeDB = home.name
        val awayDB = away.name

        val homeTeam = homeDB.value ?: ""
        val awayTeam = awayDB.value ?: ""

        val homeTicker = homeContestant.ticker
        val awayTicker = awayContestant.ticker

        // Entries whose outcome is MISSED or SAVED are dropped and the rest are tallied per club.
        // For example, two home entries with one of them SAVED give homeGoals = 1. Entries whose
        // clubId matches neither club count for neither side.
        val goalsHome = matchFacts.goals.filter {
            it.outcome != GoalOutcome.MISSED && it.outcome != GoalOutcome.SAVED
        }
        val homeGoals = goalsHome.filter {
            it.clubId == home.id
        }.size

        val awayGoals = goalsHome.filter {
            it.clubId == away.id
        }.size


        // The date must be a parseable zoned date-time string, or parse throws
        // DateTimeParseException.
        val matchDay = ZonedDateTime.parse(matchFacts.date).toInstant()

        // Any other status leaves both flags false.
        val isLive = (matchFacts.eventStatus == EventStatus.MID_EVENT)
        val isFinished = (matchFacts.eventStatus == EventStatus.POST_EVENT)


        val mCurrentPhase = EventStatusConverter.fromScheduleStatus(matchFacts.eventStatus)

        val cMatchWeek = matchFacts.matchWeek
        val cRoom = matchFacts.room ?: ""
        val cLeague = matchFacts.leagueId
        val cLocation = matchFacts.location
        val cWeather = matchFacts.weather ?: ""
        val cAttendance = matchFacts.attendance
        val cRefWhistle = matchFacts.referee ?: ""

        val cLineUPs = LineUpConverter.toLineUp(matchFacts)

        val bvb = 2

        // Club ids that count as the own club
        val isHome = home.id in listOf(bvb, 1434)

        // Takes the player count of the home side when its club is one of the own-club ids,
        // otherwise of the away side.
        val allMatchDayBVBPlayers: Int =
            if (isHome) homeContestant.playerCount else awayContestant.playerCount

        val cPeriods = toPeriods(matchFacts.timetable)

        // Each flag falls back to false when no team matches the predicate.
        val isCup = teams.firstOrNull { it.club.id in listOf(bvb, 1434) }?.isActive ?: false
        val isPlayOff = teams.firstOrNull { it.club.id !in listOf(bvb, 1434) }?.isActive ?: false

        // The arguments are positional, so their order must follow the MatchFacts constructor's
        // parameters.
        return MatchFacts(id, homeTeam, awayTeam, matchDay, homeTicker, awayTicker, homeGoals, awayGoals, isLive,
                isFinished, allMatchDayBVBPlayers, cMatchWeek, cLeague, cLocation, cWeather, cRoom, cAttendance, cRefWhistle, cLineUPs, isHome, cPeriods, isCup, isPlayOff, mCurrentPhase,
                matchFacts.tournamentName ?: "", matchFacts.roundName ?: "", matchFacts.seasonId ?: 0,
                home.logo?.medium ?: "", away.logo?.medium ?: "")
    }
}
