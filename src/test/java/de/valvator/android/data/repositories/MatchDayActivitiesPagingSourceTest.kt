/*
 * Checks the paging source for one match's activity stream against the local backend. A refresh
 * with no key gives the first page and the key to append from. An append with that key gives the
 * end. A failed answer gives an error result. Kotpref is set up in the constructor so settings
 * backed by it can be read, and the backend is closed after each test.
 */
package de.valvator.android.data.repositories

import androidx.paging.PagingSource
import com.chibatching.kotpref.Kotpref
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.matchday.stream.Comment
import de.valvator.android.data.model.matchday.stream.Goal
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.MobileBanner
import de.valvator.android.data.model.matchday.stream.Poll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MatchDayActivitiesPagingSourceTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts and closes its own
     * backend.
     */
    private val server = LornevexBackend.start()

    init {
        Kotpref.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun firstPageGetsTheBannerAfterTwoEntriesAndPagesOnFromTheLastActivity() = runBlocking {
        val source = MatchDayActivitiesPagingSource(100)
        // Refresh(null, 10, false) asks for the first page with no key, a load size of 10 and no
        // placeholders. The cast throws if an Error comes back, so the test fails before any
        // assertion runs.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 10, false))
                as PagingSource.LoadResult.Page<String, MatchDayActivity>
        // The order is exact: the banner stands third, after the first two entries and before the
        // poll.
        assertEquals(
            listOf(Comment::class, Goal::class, MobileBanner::class, Poll::class),
            first.data.map { it::class }
        )
        val goal = first.data[1] as Goal
        assertEquals(listOf(true, false), listOf(goal.isBvbTeam, goal.isOwnGoal))
        assertEquals(AdPlacement.MATCH_DAY_GOAL_EVENT_HOME_PRESENTER_BANNER, goal.adPlacement)
        assertEquals(listOf("52", "Berg", "1:1"), listOf("${goal.minutesElapsed}", goal.playerLastname, "${goal.homeScore}:${goal.awayScore}"))
        // The key for the next page is the string "903", which the test's name ties to the page's
        // last activity rather than to a page count.
        assertEquals("903", first.nextKey)

        // later pages carry no banner; an empty page ends the paging
        val last = source.load(PagingSource.LoadParams.Append("903", 10, false))
                as PagingSource.LoadResult.Page<String, MatchDayActivity>
        assertEquals(emptyList<MatchDayActivity>(), last.data)
        // A null next key tells the paging library that no further append is needed.
        assertEquals(null, last.nextKey)
    }

    @Test
    fun aFailedAnswerIsAnErrorThatCanBeRetriedNotAnEndedList() = runBlocking {
        // the backend has no activities for match 101 and answers 404
        val result = MatchDayActivitiesPagingSource(101).load(PagingSource.LoadParams.Refresh(null, 10, false))
        // The result is used as the message, so a failing run shows what came back. An Error lets
        // the paging library offer a retry, where an empty Page would end the list for good.
        assertTrue("$result", result is PagingSource.LoadResult.Error)
    }
}
