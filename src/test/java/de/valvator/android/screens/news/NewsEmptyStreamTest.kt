package de.valvator.android.screens.news

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.lornevex.sdk.LornevexSdk
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.R
import de.valvator.android.StartMain
import de.valvator.android.common.LoadingState
import de.valvator.android.screens.home.HomeFragment
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app started on a copy of the sample club whose news stream is empty. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class NewsEmptyStreamTest {

    @Before
    fun rebuildApis() = LornevexSdk.updateEndpointConfig(LornevexSdk.endpointConfig)

    @After
    fun stopServers() = AppHarness.closeServers()

    /** No items: no cards (and no ad cards), the load counts as done. */
    @Test
    fun emptyStreamShowsNoCards() {
        val main = AppHarness.launchMain().get()
        val bar = main.window.decorView.findViewsOf(BottomNavigationView::class.java).single()
        bar.findViewById<View>(R.id.navigation_schedule).performClick()
        AppHarness.runFor(1_000)
        bar.findViewById<View>(R.id.navigation_news).performClick()
        val viewModel = ViewModelProvider(main)[NewsFullscreenViewModel::class.java]
        runUntil(10_000) { viewModel.state.value.isLoading.takeIf { it != LoadingState.IDLE } }
        assertEquals(LoadingState.SUCCESS, viewModel.state.value.isLoading)
        val cards = (main.currentFragment as HomeFragment).childFragmentManager.findFragmentById(R.id.nav_host_home)!!
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(0, cards.adapter!!.itemCount)
    }

    companion object {
        private val club: File = Files.createTempDirectory("empty-stream").toFile()

        @BeforeClass
        @JvmStatic
        fun emptyStream() {
            File("stubs/stubserver/lornevex/sample-club").copyRecursively(club)
            File(club, "clubs/2/news_streams/default.json").writeText("""{"handle": "default", "items": []}""")
            System.setProperty("start.data", club.path)
        }

        @AfterClass
        @JvmStatic
        fun sampleClub() {
            System.clearProperty("start.data")
            club.deleteRecursively()
        }
    }
}
