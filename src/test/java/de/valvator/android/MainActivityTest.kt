package de.valvator.android

import com.google.android.material.bottomnavigation.BottomNavigationView
import de.valvator.android.AppHarness.findViewsOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class MainActivityTest {

    @After
    fun stopServers() = AppHarness.closeServers()

    /** Consent given, no match day: the main screen opens home on its news tab. */
    @Test
    fun homeOpensOnNews() {
        val main = AppHarness.launchMain().get()
        val navigation = main.window.decorView.findViewsOf(BottomNavigationView::class.java).single()
        assertEquals("News", navigation.menu.findItem(navigation.selectedItemId).title)
    }
}
