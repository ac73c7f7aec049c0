package de.valvator.android.screens.schedule

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.navController
import de.valvator.android.AppHarness.texts
import de.valvator.android.R
import de.valvator.android.StartMain
import de.valvator.android.screens.matchcenter.MatchCenterClub
import java.io.File
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home tab SCHEDULE in the started app, on a club with a finished, a live and an upcoming match. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class ScheduleScreenTest {

    companion object {
        private lateinit var club: File

        @JvmStatic @BeforeClass
        fun club() {
            club = MatchCenterClub.create()
            System.setProperty("start.data", club.path)
        }

        @JvmStatic @AfterClass
        fun sampleClub() {
            System.clearProperty("start.data")
        }
    }

    @After
    fun stopServers() = AppHarness.closeServers()

    /** Rows in kick-off order: a played match shows its score, the live one its score, the upcoming one its kick-off; a tap opens its match center. */
    @Test
    fun seasonMatchesShowScoreOrKickOffAndOpenTheirMatchCenter() {
        val main = AppHarness.launchMain().get()
        val list = MatchCenterClub.openSchedule(main)
        val rows = (0 until 3).map { texts(list.getChildAt(it)) }
        assertTrue(rows.toString(), "3 : 1" in rows[0] && "Matchday 1" in rows[0])
        assertTrue(rows.toString(), "1 : 0" in rows[1] && "Matchday 3" in rows[1])
        val kickOff = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
            .format(MatchCenterClub.upcomingKickOff(club))
        assertTrue(rows.toString(), kickOff in rows[2] && "Matchday 2" in rows[2])
        // every row names both teams, the next match's big row too
        assertTrue(rows.toString(), rows.all { "Home FC vs. FC Riverside" in it })

        list.getChildAt(1).performClick()
        AppHarness.runFor(2_000)
        assertEquals(R.id.matchCenterFragment, main.navController.currentDestination!!.id)
        val args = main.navController.currentBackStackEntry!!.arguments!!
        assertEquals(102, args.getInt("matchId"))
        assertFalse(args.getBoolean("isPastMatch"))
        assertEquals(1, args.getInt("tournamentId"))
    }

    /** Taking away the league's filter tag leaves no match of this club's season: the list empties and says so. */
    @Test
    fun removingTheLeagueTagFiltersTheListEmpty() {
        val main = AppHarness.launchMain().get()
        val list = MatchCenterClub.openSchedule(main)
        val tags = main.window.decorView.findViewById<RecyclerView>(R.id.filter_list)
        (0 until tags.childCount).map { tags.getChildAt(it) }.first { "Bundesliga" in texts(it) }.performClick()
        AppHarness.runFor(2_000)
        assertEquals(0, list.adapter!!.itemCount)
        val empty = main.window.decorView.findViewById<View>(R.id.scheduleTextView)
        assertTrue(empty.isShown && texts(empty).isNotEmpty())
    }
}
