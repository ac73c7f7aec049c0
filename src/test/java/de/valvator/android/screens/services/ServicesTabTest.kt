package de.valvator.android.screens.services

import com.google.android.material.bottomnavigation.BottomNavigationView
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.navController
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.R
import de.valvator.android.StartMain
import de.valvator.android.screens.more.ComposeTaps
import de.lornevex.sdk.LornevexSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Services tab of the started app: tiles for the links in the sample club's custom fields, each opening its link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class ServicesTabTest {

    @After
    fun stopServers() = AppHarness.closeServers()

    @Test
    fun tilesShowTheClubsLinksAndOpenThem() {
        // one JVM runs every test: the data SDK's API that an earlier app built is rebuilt for this app's server
        LornevexSdk.updateEndpointConfig(LornevexSdk.endpointConfig)
        val main = AppHarness.launchMain().get()
        val root = main.window.decorView
        root.findViewsOf(BottomNavigationView::class.java).single().selectedItemId = R.id.navigation_services
        val radio = main.getString(R.string.services_net_radio)
        val texts = runUntil(10_000) { ComposeTaps.texts(root).takeIf { radio in it } }!!
        val shop = main.getString(R.string.services_desc_fan_shop)
        assertTrue(texts.toString(), shop in texts && main.getString(R.string.services_desc_tickets) in texts)

        // logged out: the shop's plain link, in the app's language
        ComposeTaps.tap(root, shop)
        val opened = shadowOf(main).nextStartedActivity.data.toString()
        assertTrue(opened, opened.startsWith("https://shop.example/en"))

        // the net radio opens its notes page in the app
        ComposeTaps.tap(root, radio)
        AppHarness.runFor(1_000)
        val entry = main.navController.currentBackStackEntry!!
        assertEquals(R.id.pageFragment, entry.destination.id)
        assertEquals("hinweis_netradio", entry.arguments?.getString("pageHandle"))
    }
}
