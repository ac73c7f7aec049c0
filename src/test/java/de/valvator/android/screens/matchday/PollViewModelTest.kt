package de.valvator.android.screens.matchday

import com.chibatching.kotpref.Kotpref
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.SharedPrefsLanguage
import de.valvator.android.data.await
import de.valvator.android.data.model.polls.Vote
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PollViewModelTest {

    private val server = LornevexBackend.start()

    init {
        Kotpref.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun matchPollsInTheAppLanguageAndAVoteShowsItsResult() {
        SharedPrefsLanguage.appLanguage = "en"
        val viewModel = PollViewModel()
        viewModel.matchId = 100
        viewModel.reloadPolls()

        val question = viewModel.polls.await { it.isNotEmpty() }.single()
        assertEquals("Who was the player of the match?", question.question)

        viewModel.vote(Vote(question.id.toInt(), question.choices.first().id))

        val voted = viewModel.votedPoll.await { it != null }!!
        assertEquals(true, voted.hasVoted)
        assertEquals(listOf(voted), viewModel.polls.await { polls -> polls.any { it.hasVoted } })
    }
}
