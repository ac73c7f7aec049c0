package de.valvator.android.screens.news

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.homePage
import de.valvator.android.AppHarness.navController
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.AppHarness.texts
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.StartMain
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.databinding.ItemNewsBinding
import de.valvator.android.databinding.ItemNewsDetailsHeaderBinding
import de.valvator.android.extensions.navigateToNewsDetails
import de.valvator.android.screens.more.menu.LanguageViewModel
import de.valvator.android.screens.zoomimage.ZoomImageActivity
import de.valvator.android.tracking.model.Source
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.appcenter.AppCenterStubServer
import stubserver.lornevex.LornevexStubServer

/** The news stream, an article and its gallery, opened from the started app's home as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class NewsScreensTest {

    @After
    fun stopServers() = AppHarness.closeServers()

    /** Home's news page (the page the started app opens on) with its cards laid out. */
    private fun openNews(main: MainActivity): RecyclerView = runUntil(10_000) {
        main.homePage?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount > 0 }
    }!!

    private fun RecyclerView.await(count: Int) = runUntil(10_000) { takeIf { it.adapter?.itemCount == count && it.childCount > 0 } }!!

    /** The sample stream's news, tweet and YouTube video become cards (the tweet's text shown), with the first ad card after them. */
    @Test
    fun streamShowsItsCards() {
        val cards = openNews(AppHarness.launchMain().get()).await(4)
        val adapter = cards.adapter!!
        assertEquals(
            listOf(R.layout.item_news, R.layout.fullscreen_item_dashboard_twitter, R.layout.fullscreen_item_dashboard_video, R.layout.item_news_ad_banner),
            (0 until 4).map { adapter.getItemViewType(it) }
        )
        assertTrue(texts(cards.getChildAt(0)).toString(), "Season opener won 3:1" in texts(cards.getChildAt(0)))
        // the card reads top down: its date, its picture, its title
        val card = DataBindingUtil.getBinding<ItemNewsBinding>(cards.getChildAt(0))!!
        assertTrue(card.dateView.bottom <= card.photo.top && card.photo.bottom <= card.titleView.top)
        // the tweet card shows the tweet's text, its links dropped
        cards.scrollToPosition(1)
        val tweet = runUntil(5_000) { cards.findViewHolderForAdapterPosition(1)?.itemView }!!
        assertTrue(texts(tweet).toString(), "Three points!" in texts(tweet))
    }

    /** Tapping the news card opens the article with its text, web and closing rows, and tracks its opening. */
    @Test
    fun cardOpensNewsDetails() {
        val main = AppHarness.launchMain().get()
        openNews(main).await(4).getChildAt(0).performClick()
        val details = runUntil(10_000) { main.currentFragment as? NewsDetailsFragment }!!
        val rows = details.requireView().findViewById<RecyclerView>(R.id.recycler_view).await(3)
        assertEquals(
            listOf(R.layout.view_news_with_single_image, R.layout.view_web_page, R.layout.view_space),
            (0 until 3).map { rows.adapter!!.getItemViewType(it) }
        )
        assertTrue(texts(rows).toString(), "Turnaround after the break" in texts(rows))
        val header = DataBindingUtil.getBinding<ItemNewsDetailsHeaderBinding>(rows.getChildAt(0))!!
        assertTrue(header.dateView.bottom <= header.titleView.top && header.titleView.bottom <= header.bodyView.top)
        assertTrue(AppHarness.server<LornevexStubServer>().requests.any { it.startsWith("clubs/2/news/1?") })
        // the article's event goes to App Center too (its stand-in), in the batch it sends every 3 seconds
        val event = runUntil(10_000) { AppHarness.server<AppCenterStubServer>().logs.find { it.optString("name") == "news_details" } }
        assertTrue(event.toString(), event?.optJSONArray("typedProperties").toString().contains("\"name\":\"id\",\"value\":\"1\""))
    }

    /** The header image of an article whose text has no images (the sample article in German) opens nothing, and the app goes on. */
    @Test
    fun headerWithoutImagesOpensNothing() {
        LanguageViewModel().updateLanguage(Locale.GERMAN)
        val main = AppHarness.launchMain().get()
        openNews(main).await(4).getChildAt(0).performClick()
        val details = runUntil(10_000) { main.currentFragment as? NewsDetailsFragment }!!
        val rows = details.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val header = runUntil(10_000) { rows.findViewHolderForAdapterPosition(0)?.itemView }!!
        assertTrue(texts(header).toString(), "Wende nach der Pause" in texts(header))

        DataBindingUtil.getBinding<ItemNewsDetailsHeaderBinding>(header)!!.headerImage.performClick()
        AppHarness.runFor(1_000)
        val started = generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }.toList()
        assertFalse(started.toString(), ZoomImageActivity::class.java.name in started)
        assertTrue(main.currentFragment is NewsDetailsFragment)
    }

    /** An image of an article's gallery opens the zoom screen with all its images, at the tapped one. */
    @Test
    fun galleryImageOpensZoomImage() {
        val main = AppHarness.launchMain().get()
        // what a card's tap calls (NewsFullscreenFragment.onItemClick) for article 2
        main.navController.navigateToNewsDetails("2", AdPlacement.NEWS_DETAILS_INTERSTITIAL_BANNER, Source.NEWS)
        val images = runUntil(10_000) {
            (main.currentFragment as? NewsDetailsFragment)?.view?.findViewById<RecyclerView>(R.id.newsDetailsImages)
                ?.takeIf { it.childCount > 0 }
        }!!
        images.scrollToPosition(1)
        AppHarness.runFor(1_000)
        images.getChildAt(0).performClick()

        val intent = shadowOf(main).nextStartedActivity
        val zoom = Robolectric.buildActivity(ZoomImageActivity::class.java, intent).setup().get()
        AppHarness.runFor(1_000)
        val gallery = zoom.findViewById<RecyclerView>(R.id.zoomImageGallery)
        assertEquals(3, gallery.adapter!!.itemCount)
        assertEquals(1, gallery.getChildAdapterPosition(gallery.getChildAt(0)))
    }
}
