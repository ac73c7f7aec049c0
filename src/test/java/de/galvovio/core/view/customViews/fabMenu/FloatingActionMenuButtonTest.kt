package de.galvovio.core.view.customViews.fabMenu

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.navController
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.R
import de.valvator.android.StartMain
import de.valvator.android.screens.matchcenter.MatchCenterFragment
import de.valvator.android.screens.matchcenter.MatchCenterPagerAdapter
import de.valvator.android.screens.matchcenter.MatchCenterPagerAdapter.MatchCenterPage
import de.valvator.android.views.FloatingActionMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class FloatingActionMenuButtonTest {

    @After
    fun stopServers() = AppHarness.closeServers()

    /**
     * The schedule tab's menu of match center pages is made of the core's menu buttons. For the sample club's launch-screen
     * match (101, a league match with a title) the scoreboard, ranking and top-scorer buttons wait hidden in the menu, the
     * menu's own button shows them, and the squad button opens the match center on its squad page for that match.
     */
    @Test
    fun scheduleMenuOpensTheMatchCenterPages() {
        val main = AppHarness.launchMain().get()
        main.findViewById<View>(R.id.navigation_schedule).performClick()
        // the menu shows once the launch screen's match is there, and the screen has hidden its page buttons
        val menu = runUntil(15_000) {
            main.window.decorView.findViewsOf(FloatingActionMenu::class.java).firstOrNull()
                ?.takeIf { it.visibility == View.VISIBLE && it.findViewById<View>(R.id.button_one).visibility != View.VISIBLE }
        }!!
        val buttons = menu.findViewsOf(FloatingActionMenuButton::class.java)
        val pages = listOf(R.id.button_one, R.id.button_two, R.id.button_four).map { menu.findViewById<View>(it) }
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE), pages.map { it.visibility })

        val toggle = buttons.last()
        toggle.performClick()
        assertTrue(toggle.isSelected)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), pages.map { it.visibility })

        menu.findViewById<View>(R.id.button_three).performClick()
        val entry = main.navController.currentBackStackEntry!!
        assertEquals(R.id.matchCenterFragment, entry.destination.id)
        assertEquals(101, entry.arguments!!.getInt("matchId"))
        assertEquals(MatchCenterPage.SQUAD, entry.arguments!!.getSerializable("selectedPage"))
    }

    /** Each of the menu's four buttons opens the match center on its own page, the one its tab shows. */
    @Test
    fun menuButtonsOpenTheirOwnPages() {
        val main = AppHarness.launchMain().get()
        mapOf(R.id.button_one to MatchCenterPage.SCOREBOARD, R.id.button_two to MatchCenterPage.RANKING,
            R.id.button_three to MatchCenterPage.SQUAD, R.id.button_four to MatchCenterPage.TOP_SCORERS).forEach { (button, page) ->
            main.findViewById<View>(R.id.navigation_schedule).performClick()
            val menu = runUntil(15_000) {
                main.window.decorView.findViewsOf(FloatingActionMenu::class.java).firstOrNull()?.takeIf { it.isShown }
            }!!
            if (!menu.isOpen) menu.findViewsOf(FloatingActionMenuButton::class.java).last().performClick()
            menu.findViewById<View>(button).performClick()
            val matchCenter = runUntil(15_000) { main.currentFragment as? MatchCenterFragment }!!
            AppHarness.runFor(3_000)
            val pager = matchCenter.requireView().findViewById<ViewPager2>(R.id.pager)
            assertEquals(page, (pager.adapter as MatchCenterPagerAdapter).getPage(pager.currentItem))
            main.onBackPressedDispatcher.onBackPressed()
            AppHarness.runFor(2_000)
        }
    }
}
