/*
 * Checks the ranking repository and its converter. A league table from the local backend becomes
 * one heading followed by team rows with the own club highlighted. An unknown tournament ends in
 * an error. RankingConverter splits grouped rankings into a heading per group, puts one group
 * first and orders teams by rank. The converter tests build SDK Team objects directly with the
 * team helper instead of using the backend.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.R
import de.valvator.android.data.awaitResource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.rankings.HeadingRanking
import de.valvator.android.data.model.rankings.TeamTournamentRanking
import de.valvator.android.data.repositories.converters.RankingConverter
import de.lornevex.sdk.model.ranking.Ranking
import de.lornevex.sdk.model.ranking.Team
import androidx.lifecycle.asLiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RankingRepositoryTest {

    private val server = LornevexBackend.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun leagueRankingHasOneHeadingAndTheTeamsWithOwnClubHighlighted() {
        // The flow is turned into LiveData so the same awaitResource helper the other tests use
        // can read it.
        val resource = RankingRepository.getRankingByTournament(1).asLiveData().awaitResource()
        assertEquals(ResourceStatus.SUCCESS, resource.status)
        val items = resource.data!!
        assertEquals(HeadingRanking(R.string.ranking_heading), items[0])
        // Every item after the heading must be a team row, or the cast throws.
        val teams = items.drop(1).map { it as TeamTournamentRanking }
        assertEquals(listOf("Home FC", "Lakeside United", "FC Riverside"), teams.map { it.teamName })
        assertEquals(listOf(true, false, false), teams.map { it.isHighlighted })
        assertEquals(-1, teams[0].trend)
    }

    @Test
    fun unknownTournamentAnswersAnError() {
        val resource = RankingRepository.getRankingByTournament(99).asLiveData().awaitResource()
        assertEquals(ResourceStatus.ERROR, resource.status)
    }

    /**
     * Only club id, rank and group vary. The logo is blank, all statistics are zero and the name
     * is "Club " followed by the id.
     */
    private fun team(clubId: Int, rank: Int, groupId: Int?, group: String?) = Team(
        Team.Club(Team.Logo(""), clubId), Team.Group(groupId, group), 0, rank,
        Team.Statistics(Team.Values(0, 0, 0, 0, 0, 0, 0)), Team.TeamInfo(Team.Names(0, "Club $clubId"))
    )

    @Test
    fun championsLeagueGroupOfTheOwnClubComesFirstSortedByRank() {
        val ranking = Ranking(listOf(team(5, 1, 1, "Group A"), team(1434, 2, 2, "Group B"), team(6, 1, 2, "Group B")))
        val items = RankingConverter.toRankings(ranking, 2)
        // Group B comes first although Group A's team is listed first. Within it, club 6 (rank 1)
        // comes before club 1434 (rank 2), the reverse of the input order.
        assertEquals(HeadingRanking("Group B"), items[0])
        assertEquals(listOf(6, 1434), items.subList(1, 3).map { (it as TeamTournamentRanking).teamId })
        assertEquals(HeadingRanking("Group A"), items[3])
    }

    @Test
    fun championsLeagueWithoutTheOwnClubOrWithoutGroupsIsEmpty() {
        // Here the only team is club 5 in Group A; on the next line the only team, club 2, has no
        // group. Both give an empty list.
        assertTrue(RankingConverter.toRankings(Ranking(listOf(team(5, 1, 1, "Group A"))), 2).isEmpty())
        assertTrue(RankingConverter.toRankings(Ranking(listOf(team(2, 1, null, null))), 2).isEmpty())
    }
}
