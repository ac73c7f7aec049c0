package de.valvator.android.data.model.rankings

/**
 * One team's row in a tournament's ranking; [isDetailsVisible] follows the user's selection.
 */
data class TeamTournamentRanking(
    val teamId: Int,
    val teamName: String,
    val trend: Int,
    val logoUrl: String,
    val position: Int,
    val points: Int,
    val matchesPlayed: Int,
    val wins: Int,
    val draws: Int,
    val losses: Int,
    val goalsScored: Int,
    val goalsConceded: Int,
    val goalDifference: Int,
    val isHighlighted: Boolean,
    var isDetailsVisible: Boolean,
    val groupId: Int,
    val groupName: String,
) : RankingItem
