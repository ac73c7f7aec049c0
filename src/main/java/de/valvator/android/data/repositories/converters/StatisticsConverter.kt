/*
 * Both public functions find the home and away teams by the exact alignment strings "home" and
 * "away", and they return an empty list if either is missing. Team rows read one value from each
 * team through small local helpers that turn a missing value into zero. Player rows convert each
 * team's players anew for every row type and rank them by that row's value.
 */
package de.valvator.android.data.repositories.converters

import de.lornevex.sdk.model.teamstats.Player
import de.lornevex.sdk.model.teamstats.Team
import de.lornevex.sdk.model.teamstats.TeamStats
import de.valvator.android.data.model.statisitcs.PlayerStatisticType
import de.valvator.android.data.model.statisitcs.PlayerStatistics
import de.valvator.android.data.model.statisitcs.StatisticsItem
import de.valvator.android.data.model.statisitcs.TeamStatisticType

/**
 * Turns a match's team stats (by each team's alignment) into the rows of the statistics screen.
 * A match without a home and an away team has no rows.
 */
object StatisticsConverter {

    fun toTeamStatistics(item: TeamStats): List<StatisticsItem> {
        val home = item.teams.find { it.alignment == "home" } ?: return emptyList()
        val away = item.teams.find { it.alignment == "away" } ?: return emptyList()
        // A missing value shows as 0, so home possession null and away 58.3 give
        // TeamPercentage(BALL_POSSESSION, 0f, 58.3f).
        fun absolute(type: TeamStatisticType, value: (Team) -> Int?) =
            StatisticsItem.TeamAbsolute(type, value(home) ?: 0, value(away) ?: 0)
        fun percentage(type: TeamStatisticType, value: (Team) -> Float?) =
            StatisticsItem.TeamPercentage(type, value(home) ?: 0f, value(away) ?: 0f)
        // Always twelve rows, in this fixed order.
        return listOf(
            percentage(TeamStatisticType.BALL_POSSESSION) { it.stats.general.possession },
            absolute(TeamStatisticType.SHOTS) { it.stats.offensive.shots },
            absolute(TeamStatisticType.SHOTS_ON_GOAL) { it.stats.offensive.shotsOnGoal },
            percentage(TeamStatisticType.PASS_ACCURACY) { it.stats.general.accuratePassesInPercentage },
            absolute(TeamStatisticType.DUELS_WON) { it.stats.general.duelsWon },
            percentage(TeamStatisticType.DUEL_RATE) { it.stats.general.duelsWonInPercentage },
            absolute(TeamStatisticType.CORNERS) { it.stats.offensive.cornerKicks },
            absolute(TeamStatisticType.OFFSIDES) { it.stats.offensive.offsides },
            absolute(TeamStatisticType.FOULS) { it.stats.foul.foulsCommitted },
            absolute(TeamStatisticType.YELLOW_CARDS) { it.stats.foul.yellowCards },
            absolute(TeamStatisticType.YELLOW_RED_CARDS) { it.stats.foul.yellowRedCards },
            absolute(TeamStatisticType.RED_CARDS) { it.stats.foul.redCards }
        )
    }

    /** Per type, each side's players that have the value, highest first (the screen pairs them by rank). */
    fun toPlayerStatistics(item: TeamStats): List<StatisticsItem> {
        val home = item.teams.find { it.alignment == "home" } ?: return emptyList()
        val away = item.teams.find { it.alignment == "away" } ?: return emptyList()
        // Players without the value are dropped and the rest are sorted highest first; ties keep
        // the squad's order because the sort is stable. Touches of 40, null and 55 give 55 then
        // 40, so the two sides' lists can differ in length.
        fun <T : Comparable<T>> ranked(team: Team, value: (PlayerStatistics) -> T?) =
            team.players.map { it.toPlayerStatistics() }.filter { value(it) != null }.sortedByDescending(value)
        fun absolute(type: PlayerStatisticType, value: (PlayerStatistics) -> Int?) =
            StatisticsItem.PlayerAbsolute(type, ranked(home, value), ranked(away, value))
        fun percentage(type: PlayerStatisticType, value: (PlayerStatistics) -> Float?) =
            StatisticsItem.PlayerPercentage(type, ranked(home, value), ranked(away, value))
        // Five rows, in this fixed order.
        return listOf(
            absolute(PlayerStatisticType.TOUCHES) { it.touches },
            absolute(PlayerStatisticType.PASSES) { it.passes },
            percentage(PlayerStatisticType.PASS_ACCURACY) { it.passAccuracy },
            percentage(PlayerStatisticType.DUELS_WON) { it.duelsWon },
            absolute(PlayerStatisticType.SHOTS) { it.shots }
        )
    }

    /**
     * duelsWon takes the duel win percentage, not a count, which is why DUELS_WON is a percentage
     * row.
     */
    private fun Player.toPlayerStatistics() = PlayerStatistics(
        playerName = name,
        shots = stats.shots,
        passes = stats.passes,
        touches = stats.touches,
        passAccuracy = stats.accuratePassesInPercentage,
        duelsWon = stats.duelsWonInPercentage
    )
}
