package de.valvator.android.screens.web

import android.content.pm.ActivityInfo
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.navController
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.R
import de.valvator.android.StartMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stubserver.lornevex.LornevexStubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class WebScreenTest {

    @After
    fun stopServers() = AppHarness.closeServers()

    /**
     * A link opens the in-app web view in portrait with scripts on; the back key steps back through the page's history
     * before it leaves the screen.
     */
    @Test
    fun webViewLoadsTheUrlAndGoesBackInItsHistory() {
        val main = AppHarness.launchMain().get()
        val url = AppHarness.server<LornevexStubServer>().baseUrl + "clubs/2/pages/imprint"
        main.navController.navigate(WebFragmentDirections.toWebDirections(url))
        val web = runUntil(10_000) { (main.currentFragment as? WebFragment)?.view?.findViewById<WebView>(R.id.web_view) }!!
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.requestedOrientation)

        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        // the web view's key listener (Robolectric's WebView hands key events to no engine)
        val keys = ReflectionHelpers.getField<View.OnKeyListener>(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener")
        // a page followed from the first one
        shadowOf(web).setCanGoBack(true)
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back))
        assertEquals(1, shadowOf(web).goBackInvocations)
        // back on the first page: the key goes on to leave the screen
        shadowOf(web).setCanGoBack(false)
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, back))
        assertEquals(1, shadowOf(web).goBackInvocations)
    }
}
