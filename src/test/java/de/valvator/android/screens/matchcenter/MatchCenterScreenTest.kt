package de.valvator.android.screens.matchcenter

import android.Manifest
import android.os.SystemClock
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.view.MotionEvent
import android.view.View
import de.lornevex.sdk.Lornevex
import de.lornevex.sdk.LornevexFlow
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.texts
import de.valvator.android.R
import de.valvator.android.StartMain
import de.valvator.android.data.repositories.CalendarTables
import de.valvator.android.screens.matchcenter.MatchCenterClub.showTab
import de.valvator.android.screens.matchcenter.MatchCenterPagerAdapter.MatchCenterPage
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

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

    @Before
    fun freshApi() {
        Lornevex.resetApi()
        LornevexFlow.resetApi()
    }

    @After
    fun stopServers() = AppHarness.closeServers()

    /** A live match shows its running score and the tabs of a match not yet played: table, squad, top scorers. */
    @Test
    fun liveMatchShowsItsScore() {
        val matchCenter = MatchCenterClub.openMatch(AppHarness.launchMain().get(), 1)
        assertTrue(texts(matchCenter.requireView()).toString(), "1 : 0" in texts(matchCenter.requireView()))
        matchCenter.showTab(MatchCenterPage.RANKING) { "Lakeside United" in it }
        matchCenter.showTab(MatchCenterPage.TOP_SCORERS) { "Jonas Berg" in it }
    }

    /** With the calendar permission granted, "add all" writes each of the season's matches into the calendar once. */
    @Test
    fun calendarExportAddsTheSeasonOnce() {
        Robolectric.buildContentProvider(CalendarTables::class.java).create(CalendarContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val matchCenter = MatchCenterClub.openMatch(AppHarness.launchMain().get(), 2)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        fun titles() = resolver.query(Events.CONTENT_URI, arrayOf(Events.TITLE), null, null, null)!!
            .use { c -> buildList { while (c.moveToNext()) add(c.getString(0)) } }
        repeat(2) {
            val calendar = matchCenter.childFragmentManager.fragments.filterIsInstance<MatchCalendarFragment>().single()
            AppHarness.runUntil(10_000) { calendar.requireView().takeIf { it.width > 0 } }
            tap(calendar.requireView())
            val dialog = AppHarness.runUntil(5_000) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
                ?: error("no calendar dialog")
            dialog.findViewById<View>(R.id.first_button).performClick()
            AppHarness.runUntil(10_000) { titles().takeIf { it.size == 3 } }
        }
        assertEquals(3, titles().size)
        assertEquals(3, titles().toSet().size)
    }

    private fun tap(view: View) {
        val x = view.width / 2f
        val y = view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        AppHarness.runFor(1_000)
    }
}
