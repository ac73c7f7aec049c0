package de.valvator.android.deeplinking

import android.content.Intent
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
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

    /** A news push's `u` part gives its news item; one without a news id, or a dynamic link without `deeplink=`, none. */
    @Test
    fun newsPushAndDynamicLinkSegments() {
        val news = Intent().putExtra("u", """{"tag":"bvb2_news","data":{"news_id":7}}""")
        assertEquals(listOf("news", "7"), DeepLinkCaseNews.toSegments(news))
        val matchDay = Intent().putExtra("u", """{"tag":"bvb2_matchdaystream","data":{"match_id":3}}""")
        assertEquals(emptyList<String>(), DeepLinkCaseNews.toSegments(matchDay))
        val plainLink = PendingDynamicLinkData(DynamicLinkData(null, "https://club.example/app", 0, 0L, null, null))
        assertEquals(emptyList<String>(), DeepLinkCaseFdl.toSegments(plainLink))
    }
}
