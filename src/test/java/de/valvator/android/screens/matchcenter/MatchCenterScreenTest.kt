package de.valvator.android.screens.matchcenter

import android.Manifest
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.navController
import de.valvator.android.AppHarness.texts
import de.valvator.android.R
import de.valvator.android.StartMain
import de.valvator.android.bindingadapter.bindBwin
import de.valvator.android.data.model.EventStatus
import de.valvator.android.data.model.bwin.BwinOdds
import de.valvator.android.data.repositories.CalendarTables
import de.valvator.android.databinding.FragmentPlayerDetailsUpperBinding
import de.valvator.android.screens.matchcenter.MatchCenterClub.showTab
import de.valvator.android.screens.matchcenter.MatchCenterPagerAdapter.MatchCenterPage
import de.valvator.android.screens.playerdetails.PlayerDetailsFragment
import de.valvator.android.tracking.model.Source
import de.valvator.android.views.BwinView
import java.io.File
import java.time.ZoneOffset
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.bwin.BwinStubServer

/**
 * The match center as the schedule opens it in the started app, on a club with a finished (row 0), a live (row 1) and
 * an upcoming (row 2) league match: its header, its tabs, the squad's player details, the calendar export and the odds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class MatchCenterScreenTest {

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

    /** A finished match: the final score, the ticker's events, team statistics, the round's results, the table and the line-ups. */
    @Test
    fun finishedMatchShowsItsTabs() {
        val matchCenter = MatchCenterClub.openMatch(AppHarness.launchMain().get(), 0)
        assertTrue("3 : 1" in texts(matchCenter.requireView()))
        // the header's score, then the tab bar, then the page, one below the other
        val (score, tabs, pager) = listOf(R.id.status_text, R.id.tab_layout, R.id.pager).map { matchCenter.requireView().findViewById<View>(it) }
        assertTrue(score.bottom <= tabs.top && tabs.bottom <= pager.top && score.isShown)
        matchCenter.showTab(MatchCenterPage.LIVE_TICKER) { "Kick-off" in it.toString() }
        matchCenter.showTab(MatchCenterPage.STATISTICS) { "Ball possession" in it && "62%" in it }
        assertApart(matchCenter.textView("Ball possession"), matchCenter.textView("62%"))
        matchCenter.showTab(MatchCenterPage.SCOREBOARD) { "Lakeside United" in it }
        matchCenter.showTab(MatchCenterPage.RANKING) { "Home FC" in it }
        val team = matchCenter.textView("Home FC")
        (team.parent as View).findViewsOf(ImageView::class.java).filter { it.isShown && it.width > 0 }.forEach { assertApart(it, team) }
        matchCenter.showTab(MatchCenterPage.LINE_UPS) { "Ben Alder" in it && "Sam Ford" in it }
        // the club's goalkeeper has a row of his own above the other starters, each name drawn
        val (keeper, others) = listOf("Tom Cole", "Jan Dorn", "Ole Falk", "Ben Alder").map { matchCenter.textView(it) }.let { it[0] to it.drop(1) }
        fun y(v: View) = IntArray(2).also(v::getLocationInWindow)[1]
        others.forEach { assertTrue(keeper.height > 0 && it.height > 0 && y(keeper) + keeper.height <= y(it)) }
        // the labelled toggle opens the club's bench: its reserve and the 70th minute's substitution
        fun shown(text: String) = matchCenter.requireView().findViewsOf(TextView::class.java).any { it.isShown && it.text.toString() == text }
        assertTrue(!shown("70'"))
        matchCenter.textView("Our bench").performClick()
        assertTrue(AppHarness.runUntil(5_000) { shown("70'").takeIf { it } } == true && shown("Kai Gros"))
    }

    /** A live match shows its running score (the header binds the facts' live flag) and the tabs of a match not yet played: table, top scorers. */
    @Test
    fun liveMatchShowsItsScore() {
        val matchCenter = MatchCenterClub.openMatch(AppHarness.launchMain().get(), 1)
        assertTrue(texts(matchCenter.requireView()).toString(), "1 : 0" in texts(matchCenter.requireView()))
        matchCenter.showTab(MatchCenterPage.RANKING) { "Lakeside United" in it }
        matchCenter.showTab(MatchCenterPage.TOP_SCORERS) { "Jonas Berg" in it }
        // the club's own player's row is drawn in the club's colours: its text must read on them
        val scorer = matchCenter.textView("Jonas Berg")
        val row = (scorer.parent as View).background as ColorDrawable
        assertTrue(ColorUtils.calculateContrast(scorer.currentTextColor, row.color or 0xFF000000.toInt()) >= 3.0)
        // Emil Hart and Luca Stone share second place with a goal each: the second of them shows no rank
        assertEquals(listOf("Luca Stone", "0", "1"), texts(matchCenter.textView("Luca Stone").parent as View))
    }

    /** The upcoming home match's squad: a tap on a player opens his details for the match's tournament. */
    @Test
    fun squadPlayerOpensPlayerDetails() {
        val main = AppHarness.launchMain().get()
        val matchCenter = MatchCenterClub.openMatch(main, 2)
        matchCenter.showTab(MatchCenterPage.SQUAD) { "Jonas Berg" in it }
        val squad = matchCenter.requireView().findViewById<RecyclerView>(R.id.squadRecyclerView)
        val row = (0 until squad.childCount).map { squad.getChildAt(it) }.first { "Jonas Berg" in texts(it) }
        row.performClick()
        val details = AppHarness.runUntil(15_000) {
            (main.currentFragment as? PlayerDetailsFragment)?.takeIf { texts(it.requireView()).containsAll(listOf("Jonas", "Berg", "Striker")) }
        } ?: error("player details not shown: ${texts(main.window.decorView)}")
        val args = main.navController.currentBackStackEntry!!.arguments!!
        assertEquals(31, args.getInt("playerId"))
        assertEquals(1, args.getInt("tournamentId"))
        // the club plays at home: the details open in the solid theme
        assertTrue(args.getBoolean("useDarkTheme"))
        assertTrue(texts(details.requireView()).toString(), "2026/2027" in texts(details.requireView()))
        val upper = DataBindingUtil.findBinding<FragmentPlayerDetailsUpperBinding>(details.requireView())!!
        listOf(upper.numberText, upper.playerNameText, upper.lastNameText, upper.positionText, upper.nationalityText, upper.birthdayText)
            .forEach { assertApart(upper.positionIcon, it) }
    }

    /**
     * With the calendar permission granted, "add all" writes each of the season's matches into the calendar once; the
     * saved match then offers removal, and "remove" takes them out again. Each dialog's buttons are readable.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun calendarExportAddsAndRemovesTheSeason() {
        Robolectric.buildContentProvider(CalendarTables::class.java).create(CalendarContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val matchCenter = MatchCenterClub.openMatch(AppHarness.launchMain().get(), 2)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        fun titles() = resolver.query(Events.CONTENT_URI, arrayOf(Events.TITLE), null, null, null)!!
            .use { c -> buildList { while (c.moveToNext()) add(c.getString(0)) } }
        fun choose(dialogButton: Int, dialogWith: Int = dialogButton) {
            val calendar = matchCenter.childFragmentManager.fragments.filterIsInstance<MatchCalendarFragment>().single()
            AppHarness.runUntil(10_000) { calendar.requireView().takeIf { it.width > 0 } }
            tap(calendar.requireView())
            val dialog = AppHarness.runUntil(5_000) {
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(dialogWith)?.isLaidOut == true }
            } ?: error("no calendar dialog with that choice")
            dialog.window!!.decorView.findViewsOf(Button::class.java).filter { it.isShown }
                .forEach { assertTrue(it.text.toString(), AppHarness.labelContrast(dialog.window!!.decorView, it) >= 4.5) }
            dialog.findViewById<View>(dialogButton).performClick()
        }

        choose(R.id.first_button)
        AppHarness.runUntil(10_000) { titles().takeIf { it.size == 3 } }
        assertEquals(3, titles().toSet().size)

        // the removal dialog (it alone has a fourth choice)
        choose(R.id.second_button, dialogWith = R.id.fourth_button)
        AppHarness.runUntil(10_000) { titles().takeIf { it.isEmpty() } }
        assertEquals(emptyList<String>(), titles())
    }

    /** The odds service's fixture for the upcoming match shows as the stake's payout; a tap opens the bet. */
    @Test
    fun upcomingMatchShowsTheOdds() {
        val main = AppHarness.launchMain().get()
        val date = MatchCenterClub.upcomingKickOff(club).atOffset(ZoneOffset.UTC).toLocalDate()
        AppHarness.server<BwinStubServer>().addFixture(
            102842,
            """{"id": {"number": 1, "slug": "home-fc-lakeside"}, "competition": {"slug": "league"},
               "participant": {"id": 1, "name": {"shortText": "BVB", "text": "Borussia Dortmund"}, "participantTag": "home"},
               "startDateTime": "${date}T18:30:00Z",
               "markets": [{"name": {"shortText": "1X2", "text": "Spielresultat"}, "options": [
                  {"name": {"shortText": "BVB", "text": "Borussia Dortmund"}, "price": {"odds": 1.85}}]}]}"""
        )
        val matchCenter = MatchCenterClub.openMatch(main, 2)
        val odds = AppHarness.runUntil(15_000) {
            matchCenter.requireView().findViewsOf(BwinView::class.java).single().takeIf { "18.50 €" in texts(it) }
        } ?: error("odds not shown: " + MatchCenterClub.describe(matchCenter.requireView().findViewsOf(BwinView::class.java).single()))
        // a match not yet started shows no minute
        assertTrue(!matchCenter.requireView().findViewById<View>(R.id.scorers_text).isShown)
        odds.performClick()
        assertEquals(
            "https://sports.bwin.de/de/sports/events/home-fc-lakeside",
            shadowOf(main).nextStartedActivity.data.toString().substringBefore('?')
        )
    }

    /** Odds bound without a bet's address after odds with one (the view reused for another match) open no bet on a tap. */
    @Test
    fun oddsWithoutAddressOpenNoEarlierBet() {
        val main = AppHarness.launchMain().get()
        val odds = BwinView(main, null)
        odds.bind(BwinOdds(1.85f, "https://sports.bwin.de/de/sports/events/home-fc-lakeside", Source.MATCH_CENTER.name), EventStatus.PRE_EVENT)
        odds.bind(BwinOdds(-1f, "", Source.MATCH_CENTER.name), EventStatus.PRE_EVENT)
        shadowOf(main).clearNextStartedActivities()
        odds.performClick()
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /** An odds view bound again (a reused row) follows only the odds of its newest bind. */
    @Test
    fun oddsViewBoundAgainFollowsOnlyItsNewestOdds() {
        val main = AppHarness.launchMain().get()
        val odds = BwinView(main, null)
        val earlier = MutableStateFlow(BwinOdds(1.85f, "", Source.SCHEDULE.name))
        bindBwin(odds, EventStatus.PRE_EVENT, earlier, Source.SCHEDULE, main.lifecycleScope, false, null)
        bindBwin(odds, EventStatus.PRE_EVENT, MutableStateFlow(BwinOdds(2.5f, "", Source.SCHEDULE.name)), Source.SCHEDULE, main.lifecycleScope, false, null)
        earlier.value = BwinOdds(3.1f, "", Source.SCHEDULE.name)
        AppHarness.runFor(500)
        assertTrue(texts(odds).toString(), "25.00 €" in texts(odds))
    }

    /** [a] and [b] both show, side by side or one below the other, not one over the other. */
    private fun assertApart(a: View, b: View) {
        fun rect(v: View) = IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        assertTrue("${rect(a)} ${rect(b)}", a.isShown && b.isShown && a.width > 0 && b.width > 0 && !Rect.intersects(rect(a), rect(b)))
    }

    private fun MatchCenterFragment.textView(text: String) =
        requireView().findViewsOf(TextView::class.java).first { it.isShown && it.text.toString() == text }

    private fun tap(view: View) {
        AppHarness.touch(view)
        AppHarness.runFor(1_000)
    }
}
