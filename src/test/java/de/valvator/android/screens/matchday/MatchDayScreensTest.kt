package de.valvator.android.screens.matchday

import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import de.lornevex.sdk.LornevexSdk
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.navController
import de.valvator.android.AppHarness.runFor
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.AppHarness.texts
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.StartMain
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.SharedPrefsPolls
import de.valvator.android.data.sdk.EndpointConfiguration
import de.valvator.android.views.CountdownView
import java.awt.image.BufferedImage
import java.io.File
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.lornevex.LornevexStubServer

/**
 * The home screen's match-day tab as the app starts on a match's day, the day before, and with no match ahead: the
 * club backend is a copy of the sample club with this test's launch record and stream (src/test/resources/matchday).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class, qualifiers = "w400dp-h3000dp")
class MatchDayScreensTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var club: LornevexStubServer

    @After
    fun stop() {
        club.close()
        AppHarness.closeServers()
    }

    /** Points the app's club backend (as the debug screen does) at a copy of the sample club with this launch record. */
    private fun clubWith(live: Boolean, upcoming: Boolean, start: Instant): File {
        val root = folder.newFolder()
        File("stubs/stubserver/lornevex/sample-club").copyRecursively(root)
        File("src/test/resources/matchday").copyRecursively(root, overwrite = true)
        fun at(minutesFromNow: Long) = start.plus(minutesFromNow, ChronoUnit.MINUTES).toString()
        File(root, "clubs/2/launch_screen.json").writeText(
            """{"title": "Matchday 3", "live": $live, "upcoming": $upcoming, "featured": true, "final": false,
            "score": {"home": 1, "away": 1}, "opponent_name": "FC Riverside", "tournament_id": 1, "venue": "Home Stadium",
            "start_time": "${at(0)}", "status": "${if (live) "mid_event" else "pre_event"}", "round": "3", "match_id": 100,
            "upcoming_match_id": 100, "home_match": true, "tournament_name": "League", "period": ${if (live) 2 else 0}}"""
        )
        // the match's timetable from [start]: first half from minute 1 to 47, second half from 62, still on
        val facts = File(root, "matches/100/match_facts.json")
        facts.writeText(facts.readText().replace("post_event", if (live) "mid_event" else "pre_event")
            .replace("2026-08-22T18:31:00+02:00", at(1)).replace("2026-08-22T19:17:00+02:00", at(47))
            .replace("2026-08-22T19:33:00+02:00", at(62)).replace(Regex(""",\s*\{[^{}]*2026-08-22T20:21:00\+02:00[^{}]*}"""), ""))
        club = LornevexStubServer(root, RuntimeEnvironment.getApplication().getString(R.string.lornevex_signing_secret))
        SharedPrefsDebug.baseUrl = club.baseUrl
        LornevexSdk.updateEndpointConfig(EndpointConfiguration())
        return root
    }

    /** Starts the app and taps the match-day tab; gives the page the tab shows. */
    private fun openMatchDayTab(): Pair<MainActivity, androidx.fragment.app.Fragment> {
        val main = AppHarness.launchMain().get()
        main.findViewById<View>(R.id.navigation_matchday).performClick()
        runFor(3_000)
        return main to main.page
    }

    /** The page the home screen shows now (new launch info rebuilds the match-day page). */
    private val MainActivity.page get() = currentFragment!!.childFragmentManager.findFragmentById(R.id.nav_host_home)!!

    private fun semantics(view: View): List<SemanticsNode> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
        view is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val SemanticsNode.texts get() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    /** Live: the stream's goal, card, substitution and poll, the bubbles and the live bar; a vote goes once. */
    @Test
    fun liveMatchShowsItsStreamBubblesAndLiveBar() {
        clubWith(live = true, upcoming = false, start = Instant.now().minus(75, ChronoUnit.MINUTES))
        SharedPrefsPolls.votes.clear() // no vote given yet
        val (main, page) = openMatchDayTab()
        assertTrue(page is MatchDayFragment)
        val root = main.window.decorView
        val stream = runUntil(10_000) { semantics(root).flatMap { it.texts }.takeIf { "Berg levels it!" in it } }!!
        assertTrue(stream.toString(), stream.containsAll(listOf(
            "Who was the player of the match?", "Hart comes on for Keller.", "Yellow for Stone.", "Berg levels it!",
            "Ball possession", "61% : 39%", "Duels won", "48 : 41")))
        // the match's questions load with the stream
        assertTrue(club.requests.toString(), club.requests.any { it.startsWith("clubs/2/matches/100/polls/questions") })
        val bubbles = main.page.childFragmentManager.findFragmentById(R.id.fragment_container_first)!!.requireView()
        assertEquals(listOf("Statistics", "Squad", "Matchday", "Table", "Poll").toString(), texts(bubbles).toString())
        // each bubble's label below its icon
        val labels = bubbles.findViewsOf(TextView::class.java)
        assertTrue(labels.all { label -> label.top >= (label.parent as ViewGroup).getChildAt(0).bottom })
        assertTrue(texts(main.currentFragment!!.requireView().findViewById(R.id.fragment_container_one)).toString(),
            "1 : 1" in texts(main.currentFragment!!.requireView().findViewById(R.id.fragment_container_one)))

        fun choices() = semantics(root).filter {
            "Emil Hart" in it.texts && SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config
        }
        choices().single().config[SemanticsActions.OnClick].action!!.invoke()
        val votes = { club.requests.count { it.startsWith("clubs/2/polls/questions/7/votes") } }
        runUntil(10_000) { SharedPrefsPolls.votes.takeIf { "7|72" in it } }
        assertEquals(setOf("7|72"), SharedPrefsPolls.votes)
        // answered: the stream's question takes no more taps
        assertEquals(emptyList<SemanticsNode>(), runUntil(10_000) { choices().takeIf { it.isEmpty() } })
        runFor(2_000)
        assertEquals(1, votes())
        assertTrue(semantics(root).any { "Emil Hart" in it.texts })
    }

    /** The day before: the countdown to kick-off counts, a tap opens the match center for the match. */
    @Test
    fun matchTomorrowCountsDownAndOpensTheMatchCenter() {
        // The view counts on the looper's clock, which the test runs ahead of this machine's by up to a second a step,
        // and a slow start takes minutes: it shows the time left to kick-off (1 day 2 hours and some minutes) within 30 s.
        val start = Instant.now().plus(26 * 60 + 5, ChronoUnit.MINUTES)
        clubWith(live = false, upcoming = true, start = start)
        val (main, page) = openMatchDayTab()
        assertTrue(page is CountdownFragment)
        val countdown = page.requireView().findViewsOf(CountdownView::class.java).map { it.textView }
        val shown = countdown.map { it.text.toString().toLong() }.let { (d, h, m, s) -> ((d * 24 + h) * 60 + m) * 60 + s }
        val left = java.time.Duration.between(Instant.now(), start).seconds
        assertEquals(listOf("01", "02"), countdown.take(2).map { it.text.toString() })
        assertTrue("shown $shown s, left $left s", shown in left - 30..left + 30)
        // days, hours, minutes, seconds side by side; the button says where it leads
        assertTrue(page.requireView().findViewsOf(CountdownView::class.java).zipWithNext().all { (a, b) -> a.right <= b.left })
        assertEquals(main.getString(R.string.countdown_open_match_center), page.requireView().findViewById<TextView>(R.id.splash_divider).text.toString())
        val seconds = countdown[3].text.toString()
        runFor(2_000)
        assertNotEquals(seconds, countdown[3].text.toString())

        tap(page.requireView().findViewById(R.id.container))
        runFor(2_000)
        assertEquals(R.id.matchCenterFragment, main.navController.currentDestination?.id)
        assertEquals(100, main.navController.currentBackStackEntry?.arguments?.getInt("matchId"))
    }

    /**
     * No match ahead (the last one played): the tab shows the no-match-day page, its title and that no next match is
     * set (no countdown), the club's files as its images (the placeholder where the club has none), its next-match image
     * taking a long press.
     */
    @Test
    fun noMatchAheadShowsTheNoMatchDayPage() {
        val root = clubWith(live = false, upcoming = false, start = Instant.now().minus(3, ChronoUnit.DAYS))
        // the club's file of the first image: a picture on this machine
        val picture = folder.newFile("picture.png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        File(root, "clubs/2/files/no_match_day_image_one.json").writeText("""{"handle": "no_match_day_image_one", "url": "${picture.path}"}""")
        val (main, page) = openMatchDayTab()
        assertTrue(page is NoMatchDayFragment)
        val view = page.requireView()
        assertEquals(listOf("No match day", "The next match is not scheduled yet."), texts(view))
        assertTrue(view.findViewsOf(CountdownView::class.java).none { it.isShown })
        val images = listOf(R.id.image_one, R.id.image_two, R.id.image_three, R.id.image_four, R.id.image_five,
            R.id.image_six, R.id.image_seven, R.id.image_eight).map { view.findViewById<ImageView>(it) }
        assertTrue(runUntil(5_000) { images[0].drawable as? BitmapDrawable } != null)
        assertTrue(images.all { it.isShown && it.width > 0 && it.drawable != null })
        assertTrue(images.drop(1).all { it.drawable !is BitmapDrawable })
        assertTrue(view.findViewById<View>(R.id.G).performLongClick())
        assertEquals(R.id.home_fragment, main.navController.currentDestination?.id)
    }
}
