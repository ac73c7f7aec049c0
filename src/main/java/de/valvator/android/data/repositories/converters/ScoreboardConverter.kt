/*
 * Builds scoreboard entries from a schedule and keeps matches of every club. convertSchedule walks
 * divisions, rounds and matches lazily as one sequence and hands each match to toScoreboardMatch,
 * dropping any that return null. Home and away are chosen by each team's alignment, not by its
 * position in the list.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.scoreboard.ScoreboardMatch
import de.lornevex.sdk.model.schedule.Alignment
import de.lornevex.sdk.model.schedule.EventStatus
import de.lornevex.sdk.model.schedule.Match
import de.lornevex.sdk.model.schedule.Schedule
import de.lornevex.sdk.model.schedule.StartDateTimeQuality
import org.threeten.bp.ZonedDateTime

object ScoreboardConverter {

    private fun Match.toScoreboardMatch(): ScoreboardMatch? {
        // Matches without a start time are left out
        if (startDateTime == null) return null
        val start = ZonedDateTime.parse(startDateTime).toInstant()

        // A match with no HOME team or no AWAY team is dropped. If several teams share an
        // alignment, the first one wins.
        val home = teams.firstOrNull { it.alignment == Alignment.HOME } ?: return null
        val away = teams.firstOrNull { it.alignment == Alignment.AWAY } ?: return null
        // A missing score shows as "-". For example, home 2 and away unset gives "2 : -".
        return ScoreboardMatch(
            id = id,
            kickoff = start,
            homeTeamLogoUrl = home.club.logo.url,
            awayTeamLogoUrl = away.club.logo.url,
            homeTeamName = home.name,
            awayTeamName = away.name,
            scoreText = "${home.score.value ?: "-"} : ${away.score.value ?: "-"}",
            isLive = isLive,
            isPastMatch = eventStatus == EventStatus.POST_EVENT,
            // Club ids 2 and 1434 count as the app's own teams
            isOwnClubMatch = listOf(2, 1434).let {
                it.contains(home.club.id) || it.contains(away.club.id)
            },
            isStartTimeConfirmed = startDateTimeQuality != StartDateTimeQuality.ASSUMED,
            // the own club plays at home
            isHomeMatch = home.club.id in listOf(2, 1434)
        )
    }

    /**
     * The sequence keeps the source order and is collected into a list only at the end.
     */
    fun convertSchedule(item: Schedule) = item.divisions
        .asSequence()
        .flatMap { it.rounds.asSequence() }
        .flatMap { it.matches.asSequence() }
        .mapNotNull { it.toScoreboardMatch() }
        .toList()

}
