package de.valvator.android.screens.news

import android.os.Looper
import com.smartadserver.android.library.model.SASAdStatus
import com.smartadserver.android.library.ui.SASInterstitialManager
import de.valvator.android.advertising.AdManager
import de.valvator.android.data.model.advertisement.AdPlacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The interstitial that an article or a video opens with. */
@RunWith(RobolectricTestRunner::class)
class NewsRulesTest {

    private fun current() = AdManager::class.java.getDeclaredField("interstitialManager")
        .apply { isAccessible = true }.get(AdManager) as SASInterstitialManager?

    /** No interstitial for the placement NONE (a news push); while one loads, a further request is dropped, not queued. */
    @Test
    fun oneInterstitialLoadsAtATime() {
        val context = RuntimeEnvironment.getApplication()
        com.chibatching.kotpref.Kotpref.init(context)
        AdManager.initConfig()
        // an earlier test's load may still wait for its own (gone) main looper
        AdManager::class.java.getDeclaredField("interstitialManager").apply { isAccessible = true }.set(AdManager, null)
        val before = current()
        AdManager.loadInterstitialAd(AdPlacement.NONE, context)
        assertSame(before, current())

        AdManager.loadInterstitialAd(AdPlacement.NEWS_DETAILS_INTERSTITIAL_BANNER, context)
        val loading = current()!!
        assertEquals(SASAdStatus.LOADING, loading.adStatus)
        AdManager.loadInterstitialAd(AdPlacement.VIDEO_PLAYER_INTERSTITIAL_BANNER, context)
        assertSame(loading, current())

        // the ad server answers (no ad): the next screen's interstitial loads
        shadowOf(Looper.getMainLooper()).idle()
        AdManager.loadInterstitialAd(AdPlacement.VIDEO_PLAYER_INTERSTITIAL_BANNER, context)
        assertNotSame(loading, current())
    }
}
