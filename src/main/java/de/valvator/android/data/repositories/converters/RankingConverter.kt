package de.valvator.android.data.repositories.converters

import de.valvator.android.R
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.rankings.HeadingRanking
import de.valvator.android.data.model.rankings.RankingItem
import de.valvator.android.data.model.rankings.TeamTournamentRanking
import de.lornevex.sdk.model.ranking.Ranking
import de.lornevex.sdk.model.ranking.Team

object RankingConverter {
    /**
     * Every item must be a TeamTournamentRanking for the group branch, or the casts throw.
     * Tournaments other than those handled below give an empty list.
     */
    private fun buildRankings(rankingItems: List<RankingItem>, tournamentId: Int): List<RankingItem> {
        val rankings = mutableListOf<RankingItem>()
        if (rankingItems.isEmpty()) return emptyList()
        when (Tournament.fromId(tournamentId)) {
            Tournament.CHAMPIONS_LEAGUE, Tournament.EUROPE_LEAGUE -> {
                // groupBy keeps first-seen group order, which the reordering below relies on.
                val items = rankingItems.groupBy { (it as TeamTournamentRanking).groupId }.toMutableMap()

                // Move the group containing the own club to the top
                val ownClubItem = rankingItems.firstOrNull { (it as TeamTournamentRanking).clubId in listOf(2, 1434) }
                ownClubItem ?: return rankings
                val ownGroupId = (ownClubItem as TeamTournamentRanking).groupId
                // Rebuilds the map so the own group is inserted first. Example: groups A, B, C
                // with the club in B become B, A, C.
                items.remove(ownGroupId)?.also {
                    val outerItems = items.toMap()
                    items.clear()
                    items[ownGroupId] = it
                    items.putAll(outerItems)
                }

                // Each group gets a heading named from its first item, then its items sorted by
                // rank.
                items.forEach { group ->
                    rankings.add(
                        HeadingRanking(
                            title = (group.value[0] as TeamTournamentRanking).groupName
                        )
                    )
                    rankings.addAll(group.value.sortedBy { (it as TeamTournamentRanking).rank })
                }
            }
            // One fixed heading, with items kept in the order received.
            Tournament.BUNDESLIGA_1, Tournament.BUNDESLIGA_3 -> {
                rankings.add(HeadingRanking(R.string.ranking_heading))
                rankings.addAll(rankingItems)
            }
            else -> Unit
        }
        return rankings
    }

    private fun toRankingItem(team: Team): RankingItem {
        // isOwnClub is passed for two fields.
        val isOwnClub = team.a().b() in listOf(2, 1434)
        return TeamTournamentRanking(
            team.a().b(),
            team.f().a().b(),
            team.f().a().a(),
            team.a().a().a(),
            team.d(),
            team.c(),
            team.e().a().d(),
            team.e().a().b(),
            team.e().a().e(),
            team.e().a().g(),
            team.e().a().a(),
            team.e().a().f(),
            team.e().a().c(),
            isOwnClub,
            isOwnClub,
            team.b().a() ?: -1,
            team.b().b() ?: "",
        )
    }

    fun toRankings(item: Ranking, tournamentId: Int): List<RankingItem> {
        if (tournamentId == Tournament.CHAMPIONS_LEAGUE.id) {
            // For the Champions League, if the first team lacks the value that falls back to -1 in
            // toRankingItem, or there are no teams, nothing is shown.
            if (item.a().firstOrNull()?.b()?.a() == null) return emptyList()
        }
        val rankingItems = item.a().map {
            toRankingItem(it)
        }
        return buildRankings(rankingItems, tournamentId)
    }
}
