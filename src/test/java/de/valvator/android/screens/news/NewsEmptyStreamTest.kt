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

/** The app started on a copy of the sample club whose news stream is empty (or, in a case, long or missing). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class NewsEmptyStreamTest {

    @After
    fun stopServers() = AppHarness.closeServers()

    /** A case that changed the stream leaves it empty for the next. */
    @After
    fun emptyAgain() = stream.writeText(EMPTY)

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

    /** Twenty news items: three pages of nine news, each with its two ad cards (at the default places 3 and 5) in it. */
    @Test
    fun adCardsSitAtTheSamePlacesOfEachPage() {
        stream.writeText("""{"handle": "default", "items": [${(1..20).joinToString(",") { newsItem(it) }}]}""")
        val main = AppHarness.launchMain().get()
        val viewModel = ViewModelProvider(main)[NewsFullscreenViewModel::class.java]
        val news = runUntil(10_000) { viewModel.state.value.takeIf { it.isLoading == LoadingState.SUCCESS }?.news }!!
        assertEquals(listOf(3, 5, 14, 16), news.indices.filter { news[it] is NewsFullScreenAdCard })
    }

    /** No stream at all (the backend answers 404): the load counts as failed, not as done with no news. */
    @Test
    fun missingStreamFailsTheLoad() {
        stream.delete()
        val main = AppHarness.launchMain().get()
        val viewModel = ViewModelProvider(main)[NewsFullscreenViewModel::class.java]
        runUntil(10_000) { viewModel.state.value.isLoading.takeIf { it != LoadingState.IDLE } }
        assertEquals(LoadingState.ERROR, viewModel.state.value.isLoading)
    }

    companion object {
        private val club: File = Files.createTempDirectory("empty-stream").toFile()
        private val stream get() = File(club, "clubs/2/news_streams/default.json")
        private const val EMPTY = """{"handle": "default", "items": []}"""

        /** A news item of the stream as the sample's first one, with its own [id]. */
        private fun newsItem(id: Int) = """{"type": "news_item", "target": {"id": $id, "category": "Men", "category_id": 4,
            "created_at": "2026-08-22T20:05:00+02:00", "published_at": "2026-08-22T20:10:00+02:00", "ranking": $id,
            "teaser": {"title": "News $id", "text": "Text $id", "text_original": "", "images": []}, "components": [],
            "additional_categories": [], "keywords": [], "author": "Club media", "highlight": false, "locale": "en-GB",
            "state": "published", "url": "https://club.example/news/$id"}}"""

        @BeforeClass
        @JvmStatic
        fun emptyStream() {
            File("stubs/stubserver/lornevex/sample-club").copyRecursively(club)
            stream.writeText(EMPTY)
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
