/*
 * Derives calendar entry data for a match: an end time in epoch milliseconds from a start instant,
 * and a title built the same way from either match facts or a schedule item, since both title
 * methods pass their four name fields to one shared builder.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.MatchFacts
import de.valvator.android.data.model.ScheduleItem
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

object CalendarConverter {

    // 45 minutes per half and 15 minutes halftime give a 105 full length
    fun toEndMillis(startTime: Instant): Long {
        return startTime.plus(105, ChronoUnit.MINUTES).toEpochMilli()
    }

    fun matchTitle(
            matchFacts: MatchFacts
    ): String {
        return buildTitle(
            matchFacts.homeTeamName,
            matchFacts.awayTeamName,
            matchFacts.tournamentName,
            matchFacts.roundName
        )
    }

    fun scheduleTitle(
            match: ScheduleItem
    ): String {
        return buildTitle(
            match.homeTeamName,
            match.awayTeamName,
            match.tournamentName,
            match.roundName
        )
    }

    private fun buildTitle(
            homeTeam: String,
            awayTeam: String,
            tournament: String,
            roundName: String
    ): String {
        // Example: "A", "B", "Cup" with round "Final" gives "A vs. B - Cup (Final)"; with an empty
        // round the bracket part is left off.
        var title = "$homeTeam vs. $awayTeam - $tournament"

        if (roundName.isNotEmpty()) {
            title += " ($roundName)"
        }

        return title
    }
}
