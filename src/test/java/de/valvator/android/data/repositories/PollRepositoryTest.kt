/*
 * Casts a vote through the poll repository against the local backend, then reads the match polls.
 * It checks that the vote is counted there and remembered in the Kotpref-backed poll preferences.
 */
package de.valvator.android.data.repositories

import com.chibatching.kotpref.Kotpref
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.SharedPrefsPolls
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.polls.Vote
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PollRepositoryTest {

    private val server = LornevexBackend.start()

    /**
     * Kotpref needs the application before SharedPrefsPolls is read.
     */
    init {
        Kotpref.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun voteIsHeldByTheServerAndShownInTheMatchPolls() = runBlocking {
        val voted = PollRepository.vote(Vote(7, 72)).first()
        assertEquals(ResourceStatus.SUCCESS, voted.status)
        assertEquals(11, voted.data!!.numberOfVotes)
        assertEquals(true, voted.data!!.hasVoted)
        // The held vote is stored as the two values of the Vote joined by a bar.
        assertEquals(setOf("7|72"), SharedPrefsPolls.votes)

        // the pending poll is left out; the open one counts the held vote
        val poll = PollRepository.getPolls(100).first().data!!.single()
        assertEquals("7", poll.id)
        // The choices sum to 11, the same count the vote answered with.
        assertEquals(listOf(6, 4, 1), poll.choices.map { it.numberOfVotes })
        assertEquals(Locale.ENGLISH to false, poll.locale to poll.isClosed)
    }
}
