/*
 * Checks how the match carousel's scorer row renders a goal: each case parses a goal and its
 * player with plain Gson, attaches the player to the goal, builds the row from the application
 * context and reads the row's text views.
 */
package de.galvovio.core.view.matchCarousel

import android.widget.TextView
import com.google.gson.Gson
import de.galvovio.core.R
import de.galvovio.core.network.model.Goal
import de.galvovio.core.network.model.MatchPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MatchCarouselScorerRowViewTest {

    /**
     * The player is parsed on its own and set on the goal afterwards, so the player JSON is not
     * nested inside the goal JSON.
     */
    private fun row(goalJson: String, playerJson: String): MatchCarouselScorerRowView {
        val goal = Gson().fromJson(goalJson, Goal::class.java)
        goal.setPlayer(Gson().fromJson(playerJson, MatchPlayer::class.java))
        return MatchCarouselScorerRowView(RuntimeEnvironment.getApplication()).apply { bindData(goal) }
    }

    private fun MatchCarouselScorerRowView.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The minute gets an apostrophe; a scorer of another club than the goal's is an own goal. */
    @Test
    fun showsMinuteAndMarksOwnGoals() {
        // The goal counts for club 1 but the player belongs to club 2, so the row prefixes the
        // name with the own-goal marker.
        val own = row("""{"minutes_elapsed":67,"club_id":1}""", """{"name":"Weber","club_id":2}""")
        assertEquals("67'", own.text(R.id.q2))
        assertEquals("(own-goal) Weber", own.text(R.id.s2))

        // Neither JSON has a club id here, no marker appears, and the nickname is shown in place
        // of the name.
        val scorer = row("""{"minutes_elapsed":5,"club_id":1}""", """{"name":"Weber","nickname":"Webi"}""")
        assertEquals("Webi", scorer.text(R.id.s2))
    }
}
