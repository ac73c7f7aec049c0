package de.valvator.android.screens.video

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.navController
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.StartMain
import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.extensions.navigateToVideo
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class YouTubeVideoScreenTest {

    @After
    fun stopServers() = AppHarness.closeServers()

    /** A YouTube video's card opens the player screen, which hands the video's id to the player once it is ready. */
    @Test
    fun videoIdReachesThePlayer() {
        val main = AppHarness.launchMain().get()
        // what a YouTube card's tap calls (NewsFullscreenFragment.onItemClick)
        main.navController.navigateToVideo("https://www.youtube.com/watch?v=abc123", AdPlacement.VIDEO_PLAYER_INTERSTITIAL_BANNER)
        val player = runUntil(10_000) {
            (main.currentFragment as? YouTubeVideoFragment)?.view?.findViewsOf(WebViewYouTubePlayer::class.java)?.singleOrNull()
        }!!
        // what the player's page reports when its IFrame API is ready (no network here to load it)
        player.listeners.toList().forEach { it.onReady(player.getInstance()) }
        val loaded = runUntil(5_000) { shadowOf(player).lastLoadedUrl?.takeIf { "loadVideo" in it } }
        assertTrue(loaded, loaded!!.contains("'abc123'"))
    }
}
