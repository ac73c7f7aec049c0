package de.valvator.android.screens.home

import android.os.Bundle
import de.valvator.android.R
import de.valvator.android.data.model.EventStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationViewModelTest {

    private val viewModel = NavigationViewModel()

    /** The bottom menu: the plain one, the live ones only on a live match day with its stream, the login ones with login. */
    @Test
    fun menuFollowsLoginAndLiveState() {
        assertEquals(R.menu.home_navigation, viewModel.getLiveStatusResId(false, false, false, null))
        assertEquals(R.menu.home_navigation, viewModel.getLiveStatusResId(false, true, false, EventStatus.MID_EVENT))
        assertEquals(R.menu.nav_title_liveticker, viewModel.getLiveStatusResId(false, true, true, EventStatus.PRE_EVENT))
        assertEquals(R.menu.nav_title_live, viewModel.getLiveStatusResId(false, true, true, EventStatus.MID_EVENT))
        assertEquals(R.menu.nav_title_liveticker_plus, viewModel.getLiveStatusResId(true, false, false, null))
        assertEquals(R.menu.nav_title_livetickerplus, viewModel.getLiveStatusResId(true, true, true, EventStatus.PRE_EVENT))
        assertEquals(R.menu.nav_title_live_plus, viewModel.getLiveStatusResId(true, true, true, EventStatus.MID_EVENT))
    }

    /** A page named by a deep link or push selects its item once: the arguments are used up. */
    @Test
    fun pageFromArgumentsIsUsedOnce() {
        val arguments = Bundle().apply { putSerializable("homePage", HomePage.MATCH_DAY) }
        assertEquals(R.id.navigation_matchday, viewModel.consumeMenuId(arguments))
        assertNull(viewModel.consumeMenuId(arguments))
        assertEquals(HomePage.MATCH_DAY, viewModel.pageForMenuId(R.id.navigation_matchday))
    }
}
