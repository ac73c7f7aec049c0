/*
 * Reads match 100's team and player statistics from the local backend and checks the items built
 * from them. Team values are paired home against away, and player values are ranked per side for
 * each statistic type.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.awaitResource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.statisitcs.PlayerStatisticType
import de.valvator.android.data.model.statisitcs.StatisticsItem
import de.valvator.android.data.model.statisitcs.TeamStatisticType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Match 100's team stats list the away team first: sides are told by alignment. */
@RunWith(RobolectricTestRunner::class)
class StatisticsRepositoryTest {

    private val server = LornevexBackend.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun teamStatisticsPairHomeWithAway() {
        val resource = StatisticsRepository.getTeamStatistics(100).awaitResource()
        assertEquals(ResourceStatus.SUCCESS, resource.status)
        val items = resource.data!!
        // Possession is a percentage pair summing to 100 (62 and 38), while shots are absolute
        // counts, 17 against 9.
        assertEquals(StatisticsItem.TeamPercentage(TeamStatisticType.BALL_POSSESSION, 62f, 38f), items[0])
        assertEquals(StatisticsItem.TeamAbsolute(TeamStatisticType.SHOTS, 17, 9), items[1])
        // single fails unless exactly one absolute yellow-card item exists, so its place in the
        // list does not matter.
        assertEquals(StatisticsItem.TeamAbsolute(TeamStatisticType.YELLOW_CARDS, 1, 3), items.single {
            it is StatisticsItem.TeamAbsolute && it.type == TeamStatisticType.YELLOW_CARDS
        })
    }

    /** Each side's players are ranked by the value, highest first; players without it are left out. */
    @Test
    fun playerStatisticsRankPlayersPerType() {
        val items = StatisticsRepository.getPlayerStatistics(100).awaitResource().data!!
        // Each statistic type must appear once per kind of item; single fails on a duplicate.
        val shots = items.filterIsInstance<StatisticsItem.PlayerAbsolute>().single { it.type == PlayerStatisticType.SHOTS }
        assertEquals(listOf("Ben Alder", "Jan Dorn"), shots.homePlayerStatistics.map { it.playerName })
        assertEquals(listOf("Rio Banks", "Sam Ford"), shots.awayPlayerStatistics.map { it.playerName })
        val duels = items.filterIsInstance<StatisticsItem.PlayerPercentage>().single { it.type == PlayerStatisticType.DUELS_WON }
        assertEquals(listOf("Jan Dorn", "Ben Alder", "Tom Cole"), duels.homePlayerStatistics.map { it.playerName })
        // Sides can differ in length: three home players have a duels value, but only one away
        // player does.
        assertEquals(listOf("Sam Ford"), duels.awayPlayerStatistics.map { it.playerName })
    }
}
