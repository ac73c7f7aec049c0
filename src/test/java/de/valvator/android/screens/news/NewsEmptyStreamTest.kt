package de.valvator.android.screens.news

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.homePage
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.R
import de.valvator.android.StartMain
import de.valvator.android.common.LoadingState
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app started on a copy of the sample club whose news stream is empty. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class NewsEmptyStreamTest {

    @After
    fun stopServers() = AppHarness.closeServers()

    /** No items: no cards (and no ad cards), the load counts as done. */
    @Test
    fun emptyStreamShowsNoCards() {
        val main = AppHarness.launchMain().get()
        val viewModel = ViewModelProvider(main)[NewsFullscreenViewModel::class.java]
        runUntil(10_000) { viewModel.state.value.isLoading.takeIf { it != LoadingState.IDLE } }
        assertEquals(LoadingState.SUCCESS, viewModel.state.value.isLoading)
        val cards = main.homePage!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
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
