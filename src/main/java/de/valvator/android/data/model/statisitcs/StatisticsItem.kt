package de.valvator.android.data.model.statisitcs

/**
 * One row of a match's statistics: a team value (home against away) or a list of players of each side.
 */
sealed class StatisticsItem {

    data class TeamAbsolute(val type: TeamStatisticType, val homeTeamCount: Int, val awayTeamCount: Int) : StatisticsItem()

    data class TeamPercentage(val type: TeamStatisticType, val homeTeamValue: Float, val awayTeamValue: Float) : StatisticsItem()

    data class PlayerAbsolute(
        val type: PlayerStatisticType,
        val homePlayerStatistics: List<PlayerStatistics>,
        val awayPlayerStatistics: List<PlayerStatistics>
    ) : StatisticsItem()

    data class PlayerPercentage(
        val type: PlayerStatisticType,
        val homePlayerStatistics: List<PlayerStatistics>,
        val awayPlayerStatistics: List<PlayerStatistics>
    ) : StatisticsItem()
}
