/*
 * Runs Advertisement end to end under Robolectric against a local AdStubServer. Each test gets a
 * fresh stub from setUp, which points every SDK server URL at it, initialises AdService and
 * enables resource caching; tearDown closes it. Tests then book a content id on the stub, load the
 * ad and check the request sent, the parsed response, the image cache, event tracking, restoring
 * from a Bundle or the renderer AdState picks. A test that books nothing sees the load end in an
 * error state.
 */
package com.velrolia.sdk_core

import android.os.Bundle
import com.velrolia.sdk_core.cache.DriveCache
import com.velrolia.sdk_core.internal.constants.Constants
import android.os.Looper
import com.velrolia.sdk_presentation_compose.AdComposeRenderRegistry
import com.velrolia.sdk_presentation_compose.AdState
import com.velrolia.sdk_presentation_compose.render.image.ImageAdRenderer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ads.AdStubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AdvertisementTest {

    /**
     * Created anew for each test, so its recorded adRequests and events hold only what the current
     * test sent.
     */
    private lateinit var server: AdStubServer

    @Before
    fun setUp() {
        server = AdStubServer()
        Constants.adServerUrl = server.baseUrl
        Constants.trackingServerUrl = server.baseUrl
        Constants.cookieUrl = server.baseUrl.trimEnd('/')
        val app = RuntimeEnvironment.getApplication()
        // Service id 1800 shows up as the first path segment of the ad request, "/1800/banner", as
        // placeholderAdIsParsedAndItsImageCached checks; runBlocking is needed because
        // initWithServiceId suspends.
        runBlocking { AdService.initWithServiceId("1800", app, EventHandler()) }
        // Gives downloadImage a cache folder under the test app's cache directory, which
        // DriveCache.requireInstance is then read from.
        AdService.getSharedInstance().enableResourceCaching(File(app.cacheDir, "ad_cache").path)
    }

    @After
    fun tearDown() = server.close()

    /**
     * Every test builds its ad the same way: the banner media types known to the Compose render
     * registry and one profile entry, which the request carries as the query parameter
     * prf[locale]=de.
     */
    private fun advertisement(contentId: String) = Advertisement(
        contentId = contentId,
        mediaTypes = AdComposeRenderRegistry.bannerNames,
        profiles = mapOf("locale" to "de"),
    )

    @Test
    fun adRequestAnsweredWithNoAdGivesTheNoAdState() {
        val advertisement = advertisement("4711")

        val state = runBlocking { advertisement.loadAdvertisement() }

        // With nothing booked, the load ends in Error carrying the code AdError.parsingError()
        // returns; the state flow holds that same state, and no response is kept.
        assertTrue(state is Advertisement.State.Error)
        assertEquals(AdError.parsingError(), (state as Advertisement.State.Error).adException.errorCode)
        assertEquals(state, advertisement.state.value)
        assertFalse(advertisement.isLoaded)
        assertNull(advertisement.adResponse)
    }

    @Test
    fun placeholderAdIsParsedAndItsImageCached() {
        // Booking 4711 makes the stub answer with an ad for it; the assertions below expect a 300
        // by 250 nativeimg ad.
        server.book("4711")
        val advertisement = advertisement("4711")

        val state = runBlocking { advertisement.loadAdvertisement() }

        // single() also fails the test unless exactly one ad request was made.
        val request = server.adRequests.single()
        assertEquals("/1800/banner", request.path)
        assertEquals("4711", request.query["sid"])
        assertEquals("de", request.query["prf[locale]"])
        val response = (state as Advertisement.State.Success).adResponse
        assertEquals("4711", response.contentUnitId)
        assertEquals(300, response.width)
        assertEquals(250, response.height)
        assertEquals("nativeimg", response.adType)
        assertTrue(advertisement.isLoaded)

        val imageUrl = response.body.assets.first().img.getUrl()
        // The image is not cached until downloadImage runs; getOrThrow makes a failed download
        // fail the test.
        assertNull(DriveCache.requireInstance.get(imageUrl))
        runBlocking { advertisement.downloadImage(imageUrl) }.getOrThrow()
        assertNotNull(DriveCache.requireInstance.get(imageUrl))

        // An image of the same name from another folder is cached and read back as its own.
        val sameNameUrl = imageUrl.substringBeforeLast('/') + "/other/" + imageUrl.substringAfterLast('/')
        // For an image at base/img/a.png, the second URL is base/img/other/a.png. The checks below
        // fail if writing it replaced the first image's entry, as would happen if the cache were
        // keyed by file name alone.
        DriveCache.requireInstance.put(sameNameUrl, byteArrayOf(7))
        assertArrayEquals(byteArrayOf(7), DriveCache.requireInstance.get(sameNameUrl)!!.data)
        assertFalse(DriveCache.requireInstance.get(imageUrl)!!.data.contentEquals(byteArrayOf(7)))
    }

    @Test
    fun viewabilityEventCallsOnlyItsOwnTracker() {
        server.book("4711")
        val advertisement = advertisement("4711")
        runBlocking { advertisement.loadAdvertisement() }

        // Only VIEWABLE_MRC50 is triggered, so trackers for every other event type must stay
        // silent.
        advertisement.checkAndNotifyEvents(EventType.VIEWABLE_MRC50)

        // Tracking is sent in the background. The loop polls for up to five seconds until the
        // first event arrives, then waits 100 ms more so that a second, wrongly fired tracker
        // would show up before the exact-list check.
        val deadline = System.currentTimeMillis() + 5_000
        while (server.events.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(100)
        assertEquals(listOf(EventType.VIEWABLE_MRC50.value), server.events)
    }

    @Test
    fun restoredAdvertisementKeepsItsAdWithoutAnotherRequest() {
        server.book("4711")
        val advertisement = advertisement("4711")
        runBlocking { advertisement.loadAdvertisement() }
        // Copying into a fresh Bundle means the restored ad is built only from what toBundle
        // wrote.
        val bundle = Bundle().apply { putAll(advertisement.toBundle()) }

        val restored = Advertisement(bundle)

        assertTrue(restored.isLoaded)
        assertEquals(advertisement.adResponse, restored.adResponse)
        assertEquals(mapOf("locale" to "de"), restored.profiles)
        assertTrue(restored.state.value is Advertisement.State.Success)
        // Still one request: restoring reused the stored response rather than loading the ad
        // again.
        assertEquals(1, server.adRequests.size)
    }

    @Test
    fun loadedAdGetsTheRendererOfItsType() {
        server.book("4711")
        val adState = AdState(advertisement("4711"))

        // onStart begins loading. Each pass of the loop idles the main looper so work the load
        // posted to it can run; polling stops after five seconds or once a renderer exists.
        adState.onStart()

        val deadline = System.currentTimeMillis() + 5_000
        while (adState.getRenderer() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A nativeimg ad gets ImageAdRenderer, and its metadata carries the content unit id as its
        // only tracking parameter.
        assertTrue(adState.getRenderer() is ImageAdRenderer)
        assertEquals(mapOf("contentunit" to "4711"), adState.getMetaData()?.trackingParams)
    }
}
