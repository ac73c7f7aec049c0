/*
 * Loads the squad of team 5 for tournament 1, season 17 from the local backend. It checks the
 * conversion of two players for the player screens and the path the request used.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.awaitResource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.lineup.PlayerPosition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
class SquadRepositoryTest {

    private val server = LornevexBackend.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun squadOfASeasonIsConvertedForThePlayerScreens() {
        val resource = SquadRepository.getSquad(teamId = 5, tournamentId = 1, seasonId = 17).awaitResource()
        assertEquals(ResourceStatus.SUCCESS, resource.status)
        // Destructuring takes the first two players: a goalkeeper, then a striker.
        val (keeper, striker) = resource.data!!
        assertEquals("Max Keller", keeper.name)
        assertEquals(1, keeper.uniformNumber)
        assertEquals(PlayerPosition.GOALKEEPER, keeper.position)
        assertEquals(Instant.parse("1998-03-14T00:00:00Z"), keeper.birthday)
        assertEquals("Joined from the youth team.", keeper.story)
        // a "missing" portrait counts as none, a missing biography as empty
        assertEquals("", striker.imageUrl)
        assertEquals("", striker.story)
        assertEquals(PlayerPosition.STRIKER, striker.position)
        assertEquals(41 to 12, striker.careerGoals to striker.careerAssists)
        // The path orders tournament, season and team, unlike the named arguments. substringBefore
        // drops any query string, and requests.last() is the newest request.
        assertEquals("tournaments/1/seasons/17/teams/5", server.requests.last().substringBefore('?'))
    }
}
