/*
 * Reads the top scorers of tournament 1, season 17 from the local backend and checks their order,
 * their ranks and which of them belong to the own club.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.awaitResource
import de.valvator.android.data.common.ResourceStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopScorerRepositoryTest {

    private val server = LornevexBackend.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun scorersAreRankedByGoalsThenNameAndOwnClubPlayersMarked() {
        val resource = TopScorerRepository.getScorers(1, 17).awaitResource()
        assertEquals(ResourceStatus.SUCCESS, resource.status)
        val scorers = resource.data!!
        assertEquals(listOf("Jonas Berg", "Emil Hart", "Luca Stone"), scorers.map { it.name })
        // Each scorer gets a rank of its own, 1 to 3, in list order.
        assertEquals(listOf(1, 2, 3), scorers.map { it.rank })
        // The first two scorers are own-club players; the third is not.
        assertEquals(listOf(true, true, false), scorers.map { it.isBvbPlayer })
    }
}
