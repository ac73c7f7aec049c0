/*
 * Adds three fixtures to a local odds server, points the repository at it through
 * SharedPrefsDebug.bwinBaseUrl, and asks for odds for a match date. The test expects the odds and
 * click URL of the home fixture on that date, not a later home fixture or an away fixture on the
 * same day. A request with a token the server does not accept ends in an error.
 */
package de.valvator.android.data.repositories

import com.chibatching.kotpref.Kotpref
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.Tournament
import de.valvator.android.data.model.bwin.BwinMatchData
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import stubserver.bwin.BwinStubServer

/** The club's odds for a coming home match, fetched from the odds service the setting names and converted. */
@RunWith(RobolectricTestRunner::class)
class BwinRepositoryTest {

    /**
     * The server accepts only this token, and the refused request below relies on that.
     */
    private val oddsServer = BwinStubServer("token")

    @After
    fun tearDown() = oddsServer.close()

    @Test
    fun oddsOfTheEarliestHomeFixtureFromTheMatchDate() = runBlocking {
        Kotpref.init(RuntimeEnvironment.getApplication())
        LornevexBackend.initFirebase(RuntimeEnvironment.getApplication())
        // The setting decides which host the repository calls, so it must be set before
        // getBwinOdds.
        SharedPrefsDebug.bwinBaseUrl = oddsServer.baseUrl
        // The match date is taken from now, so the fixtures always lie in the future.
        val matchDate = LocalDate.now().plusDays(3)
        val competition = 102842
        // Three fixtures: a home one a week later, an away one on the match date, and a home one
        // on the match date. Only the last, with odds 1.85 and slug "next", fits.
        oddsServer.addFixture(competition, item(matchDate.plusDays(7), "home", 2.4, "later"))
        oddsServer.addFixture(competition, item(matchDate, "away", 3.1, "away"))
        oddsServer.addFixture(competition, item(matchDate, "home", 1.85, "next"))

        val answers = BwinRepository.getBwinOdds("token", BwinMatchData(Tournament.BUNDESLIGA_1.id, matchDate)).toList()
        assertEquals(listOf(ResourceStatus.LOADING, ResourceStatus.SUCCESS), answers.map { it.status })
        assertEquals(1.85f, answers.last().data!!.oddsForBvbWin)
        // The click URL is a fixed prefix followed by the chosen fixture's slug.
        assertEquals("https://sports.bwin.de/de/sports/events/next", answers.last().data!!.clickUrl)

        val refused = BwinRepository.getBwinOdds("other", BwinMatchData(Tournament.BUNDESLIGA_1.id, matchDate)).toList()
        // A token the server refuses turns the last state into ERROR.
        assertEquals(ResourceStatus.ERROR, refused.last().status)
    }

    /**
     * Builds one fixture as JSON starting at 18:30 UTC on the given date. Its participant tag,
     * single-option 1X2 price and event slug come from the arguments.
     */
    private fun item(date: LocalDate, tag: String, odds: Double, slug: String) =
        """{"id": {"number": 1, "slug": "$slug"}, "competition": {"slug": "bundesliga"},
            "participant": {"id": 1, "name": {"shortText": "BVB", "text": "Borussia Dortmund"}, "participantTag": "$tag"},
            "startDateTime": "${date}T18:30:00Z",
            "markets": [{"name": {"shortText": "1X2", "text": "Spielresultat"}, "options": [
                {"name": {"shortText": "BVB", "text": "Borussia Dortmund"}, "price": {"odds": $odds}}]}]}"""
}
