/*
 * Takes the first emission of the fullscreen news stream from the local backend. It checks that
 * the emission succeeds with three items of different kinds in the backend's order, each converted
 * with its own fields.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.common.News
import de.valvator.android.data.model.news.Twitter
import de.valvator.android.data.model.news.Video
import de.valvator.android.data.model.news.VideoSourceType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsFullscreenRepositoryTest {

    private val server = LornevexBackend.start()

    @After
    fun tearDown() = server.close()

    @Test
    fun streamKeepsItsOrderAndDropsVideosWithoutLinksAndUnknownItems() = runBlocking {
        // first() stops after the first value, so that value must already be the SUCCESS one; a
        // leading loading state would fail the test.
        val stream = NewsFullscreenRepository.getNewsStream().first()
        assertEquals(ResourceStatus.SUCCESS, stream.status)
        val items = stream.data!!
        // Only the ids 1, 31 and 41 remain; as the test's name says, videos without links and
        // items of unknown kind are dropped.
        assertEquals(listOf("1", "31", "41"), items.map { it.id })

        val news = items[0] as News
        assertEquals("Season opener won 3:1" to "A strong second half brings the first three points.", news.title to news.description)
        // the link at the end of the tweet is cut off with the blank before it
        val tweet = items[1] as Twitter
        assertEquals("Three points!" to "https://x.example/club/status/31", tweet.text to tweet.url)
        val video = items[2] as Video
        assertEquals(VideoSourceType.YOUTUBE to "https://video.example/41", video.sourceType to video.url)
        assertEquals("https://media.example/v/41-t.jpg", video.thumbnailUrl)
    }
}
