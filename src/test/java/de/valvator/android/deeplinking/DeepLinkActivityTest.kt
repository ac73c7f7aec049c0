package de.valvator.android.deeplinking

import android.content.Intent
import android.net.Uri
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.homePage
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.StartMain
import de.valvator.android.screens.matchday.CountdownFragment
import de.valvator.android.screens.news.NewsDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playservices.ShadowPlayServicesAvailability

/** A deep link of each kind opened through DeepLinkActivity lands on its screen in the started app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class, shadows = [ShadowPlayServicesAvailability::class])
class DeepLinkActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopServers() = AppHarness.closeServers()

    /** Runs DeepLinkActivity on [intent] and opens MainActivity with the intent it sends on. */
    private fun open(intent: Intent): MainActivity {
        Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup()
        val next = AppHarness.runUntil(10_000) { shadowOf(app).nextStartedActivity }!!
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return AppHarness.launchMain(next).get()
    }

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link), app, DeepLinkActivity::class.java)

    /** A dynamic link opened as a link (the manifest's filter), looked up at Play services: `deeplink=` names the news item. */
    @Test
    fun dynamicLinkOpensNewsItem() {
        val fragment = open(view("https://links.club.example/app?deeplink=news/1")).currentFragment as NewsDetailsFragment
        assertEquals(1, fragment.requireArguments().getInt("newsId"))
    }

    /** A dynamic link whose news segment is no number opens the news page. */
    @Test
    fun dynamicLinkWithoutNewsNumberOpensNews() {
        val main = open(view("https://links.club.example/app?deeplink=news/latest"))
        val navigation = main.window.decorView.findViewsOf(BottomNavigationView::class.java).single()
        assertEquals(R.id.navigation_news, navigation.selectedItemId)
    }

    /** A link whose deep link the app doesn't know opens nothing; a long dynamic link's `link=` the services page. */
    @Test
    fun unknownDynamicLinkOpensNothingAndALongOneServices() {
        Robolectric.buildActivity(DeepLinkActivity::class.java, view("https://links.club.example/app?deeplink=tickets/5")).setup()
        AppHarness.runFor(3_000)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        val main = open(view("https://links.club.example/?link=" + Uri.encode("https://club.example/app?deeplink=services")))
        val navigation = main.window.decorView.findViewsOf(BottomNavigationView::class.java).single()
        assertEquals(R.id.navigation_services, navigation.selectedItemId)
    }

    /** An overlay push's `url` extra whose path is `matchday` opens home on the match-day page. */
    @Test
    fun overlayPushOpensMatchDay() {
        val intent = Intent(app, DeepLinkActivity::class.java).putExtra("url", "https://club.example/matchday")
        val main = open(intent)
        val navigation = main.window.decorView.findViewsOf(BottomNavigationView::class.java).single()
        assertEquals(R.id.navigation_matchday, navigation.selectedItemId)
        // no live match in the sample club: the match-day page counts down
        assertTrue(main.homePage is CountdownFragment)
    }

    /** An overlay push opens its page once: the dynamic-link lookup, which finds no link, sends no fallback after it. */
    @Test
    fun overlayPushOpensOnePage() {
        val intent = Intent(app, DeepLinkActivity::class.java).putExtra("url", "https://club.example/news")
        Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup()
        AppHarness.runFor(5_000)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
