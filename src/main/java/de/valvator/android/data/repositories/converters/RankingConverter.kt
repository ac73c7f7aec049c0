/*
 * Builds the flat list of ranking rows for a tournament. Each SDK team becomes a
 * TeamTournamentRanking, flagged as own club when its club id is 2 or 1434. buildRankings then
 * arranges the rows by tournament. The Champions League and Europe League get a heading per group,
 * with the own club's group first. BUNDESLIGA_1 and BUNDESLIGA_3 get one heading followed by the
 * teams in delivered order, and any other tournament gets an empty list.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.R
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.rankings.HeadingRanking
import de.valvator.android.data.model.rankings.RankingItem
import de.valvator.android.data.model.rankings.TeamTournamentRanking
import de.lornevex.sdk.model.ranking.Ranking
import de.lornevex.sdk.model.ranking.Team

object RankingConverter {
    private fun buildRankings(rankingItems: List<RankingItem>, tournamentId: Int): List<RankingItem> {
        val rankings = mutableListOf<RankingItem>()
        if (rankingItems.isEmpty()) return emptyList()
        when (Tournament.fromId(tournamentId)) {
            Tournament.CHAMPIONS_LEAGUE, Tournament.EUROPE_LEAGUE -> {
                // The casts hold because toRankingItem only builds TeamTournamentRanking. groupBy
                // keeps groups in order of first appearance.
                val items = rankingItems.groupBy { (it as TeamTournamentRanking).groupId }.toMutableMap()

                // Move the group containing the own club to the top
                val ownClubItem = rankingItems.firstOrNull { (it as TeamTournamentRanking).teamId in listOf(2, 1434) }
                // If neither own-club id is present, this branch returns an empty list rather than
                // the groups.
                ownClubItem ?: return rankings
                val ownGroupId = (ownClubItem as TeamTournamentRanking).groupId
                // groupBy yields a LinkedHashMap, so copying the rest, clearing and re-putting
                // moves the own group to the front while the others keep their order. For example,
                // groups A, B, C with the own club in C become C, A, B.
                items.remove(ownGroupId)?.also {
                    val outerItems = items.toMap()
                    items.clear()
                    items[ownGroupId] = it
                    items.putAll(outerItems)
                }

                // Each group's heading takes the groupName of its first item, and its teams are
                // then sorted by ascending position.
                items.forEach { group ->
                    rankings.add(
                        HeadingRanking(
                            title = (group.value[0] as TeamTournamentRanking).groupName
                        )
                    )
                    rankings.addAll(group.value.sortedBy { (it as TeamTournamentRanking).position })
                }
            }
            Tournament.BUNDESLIGA_1, Tournament.BUNDESLIGA_3 -> {
                // Unlike the grouped branch, teams are not re-sorted here.
                rankings.add(HeadingRanking(R.string.ranking_heading))
                rankings.addAll(rankingItems)
            }
            else -> Unit
        }
        return rankings
    }

    private fun toRankingItem(team: Team): RankingItem {
        val isOwnClub = team.club.id in listOf(2, 1434)
        // A missing group id or name falls back to -1 or "".
        return TeamTournamentRanking(
            team.club.id,
            team.team.names.name,
            team.team.names.trend,
            team.club.logo.url,
            team.rank,
            team.points,
            team.statistics.total.matchesPlayed,
            team.statistics.total.wins,
            team.statistics.total.draws,
            team.statistics.total.losses,
            team.statistics.total.goalsScored,
            team.statistics.total.goalsConceded,
            team.statistics.total.goalDifference,
            isOwnClub,
            isOwnClub,
            team.group.id ?: -1,
            team.group.name ?: "",
        )
    }

    fun toRankings(item: Ranking, tournamentId: Int): List<RankingItem> {
        if (tournamentId == Tournament.CHAMPIONS_LEAGUE.id) {
            // Only the first team's group id is checked. A null there yields no Champions League
            // rows at all, and the Europe League has no such check.
            if (item.teams.firstOrNull()?.group?.id == null) return emptyList()
        }
        val rankingItems = item.teams.map {
            toRankingItem(it)
        }
        return buildRankings(rankingItems, tournamentId)
    }
}
