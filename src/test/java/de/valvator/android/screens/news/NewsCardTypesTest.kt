/*
 * Checks which layout resource id the news stream adapter and the article adapter report as view
 * type for each submitted item. Each case builds its items in place, submits them as one list and
 * reads getItemViewType by position, so only list order ties an item to its expected layout.
 */
package de.valvator.android.screens.news

import android.view.View
import de.valvator.android.R
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.common.News
import de.valvator.android.data.model.news.Image
import de.valvator.android.data.model.news.NewsComponent
import de.valvator.android.recyclerview.ItemClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant

/** Which card or row layout a stream item and an article component become. */
@RunWith(RobolectricTestRunner::class)
class NewsCardTypesTest {

    /**
     * Ignores every click; the cases only read view types and never bind or tap a row.
     */
    private val noClicks = object : ItemClickListener {
        override fun onItemClick(clickedView: View, clickedItem: Any) = Unit
    }

    /**
     * A News whose title and image URL come from id; its timestamps are the epoch and the rest
     * null, empty strings or an empty list.
     */
    private fun news(id: String) = News(
        id, Instant.EPOCH, null, null, "", null, null, null, "title $id", "https://img/$id.png", "",
        emptyList(), null, Instant.EPOCH, null, null
    )

    @Test
    fun streamItemsBecomeNewsAndAdCards() {
        val adapter = NewsFullscreenAdapter(noClicks)
        // One news item, then one ad card: position 0 should be item_news and position 1 the ad
        // banner layout.
        adapter.submitList(listOf(news("1"), NewsFullScreenAdCard(adPlacement = AdPlacement.NEWS_SECOND_FULLSCREEN_BANNER)))

        assertEquals(R.layout.item_news, adapter.getItemViewType(0))
        assertEquals(R.layout.item_news_ad_banner, adapter.getItemViewType(1))
    }

    @Test
    fun articleComponentsGetHeaderTextMarketingWebAndSpaceRows() {
        // A Text component with the given id and that many images, each URL built from id and
        // index, so text(1, 2) has two images.
        fun text(id: Int, images: Int) = NewsComponent.Text(
            "headline", null, "<p>body</p>", id, List(images) { Image(contentUrl = "https://img/$id-$it.png") }, Instant.EPOCH
        )
        val adapter = NewsDetailsAdapter(false, noClicks)
        adapter.submitList(
            listOf(text(1, 2), text(2, 0), text(3, 0), NewsComponent.Web("web", "https://club.example"), NewsComponent.Space)
        )

        assertEquals(R.layout.view_news_with_carousel, adapter.getItemViewType(0))
        // text(2, 0) and text(3, 0) differ only in id and position, yet they are expected to get
        // different layouts.
        assertEquals(R.layout.view_news_text_component, adapter.getItemViewType(1))
        assertEquals(R.layout.view_marketing_text, adapter.getItemViewType(2))
        assertEquals(R.layout.view_web_page, adapter.getItemViewType(3))
        assertEquals(R.layout.view_space, adapter.getItemViewType(4))

        // A header with one picture or none shows the single-image layout.
        val single = NewsDetailsAdapter(false, noClicks)
        single.submitList(listOf(text(1, 1)))
        assertEquals(R.layout.view_news_with_single_image, single.getItemViewType(0))
    }
}
