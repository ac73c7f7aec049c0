/*
 * Loads news item 1 from the local backend and checks the converted article. The checks cover its
 * id and title, publication time, landscape and portrait image URLs, the teaser image and the
 * ordered content blocks.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.awaitResource
import de.valvator.android.data.model.news.Image
import de.valvator.android.data.model.news.NewsComponent
import de.valvator.android.data.model.news.Orientation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
class NewsDetailsRepositoryTest {

    private val server = LornevexBackend.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun newsItemIsConvertedWithItsBlocksAndTeaser() {
        val news = NewsDetailsRepository.getNews(1).awaitResource().data!!
        val publishedAt = Instant.parse("2026-08-22T18:10:00Z")
        // Id and title are paired so one assertion compares both; the id arrives as a string.
        assertEquals("1" to "Season opener won 3:1", news.id to news.title)
        assertEquals(publishedAt, news.publishedAt)
        assertEquals("https://media.example/news/1-landscape.jpg", news.imageUrl)
        // no portrait picture: an empty URL, not null
        assertEquals("", news.imageUrlPortrait)
        assertEquals(Orientation.LANDSCAPE, news.teaser!!.images.single().orientation)
        // The teaser must hold exactly one image, since single() fails on none or on more; the
        // small size URL is read from that image.
        assertEquals("https://media.example/news/1-s.jpg", news.teaser!!.images.single().size!!.small)
        // each block keeps its place, every text block carries the article's time, a gap ends the article
        val (text, web, end) = news.components
        assertEquals(publishedAt, (text as NewsComponent.Text).publishedAt)
        assertEquals(listOf(Image(caption = "The equaliser", contentUrl = "https://media.example/news/1-goal.jpg")), text.images)
        assertEquals(NewsComponent.Web("Highlights", "https://video.example/highlights/1"), web)
        assertEquals(NewsComponent.Space, end)
    }
}
