package de.valvator.android.deeplinking

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a push's link becomes the segments the deep-link activity routes on. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkCasesTest {

    @Test
    fun overlayPushUrlPathBecomesSegments() {
        val intent = Intent().putExtra("url", "https://club.example/news/42")
        assertEquals(listOf("news", "42"), DeepLinkCaseQuasatia.toSegments(intent))
    }

    @Test
    fun intentsWithoutTheirExtraGiveNoSegments() {
        assertEquals(emptyList<String>(), DeepLinkCaseQuasatia.toSegments(Intent()))
        assertEquals(emptyList<String>(), DeepLinkCaseNews.toSegments(Intent()))
        assertEquals(emptyList<String>(), DeepLinkCaseQuasatia.toSegments(null))
    }
}
