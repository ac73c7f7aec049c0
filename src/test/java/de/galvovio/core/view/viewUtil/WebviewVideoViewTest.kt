/*
 * Checks the inline video view: the HTML given to initialize is loaded into its web view, its
 * button starts the fullscreen activity, and that activity loads the same HTML. Without HTML the
 * button starts nothing. Each test hosts the view in a bare Robolectric activity and runs the main
 * looper for 25 ms after initialize, so work the view posts has run before anything is read.
 */
package de.galvovio.core.view.viewUtil

import android.app.Activity
import android.webkit.WebView
import android.widget.Button
import de.galvovio.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WebviewVideoViewTest {

    private val html = "<html><body><video src=\"clip.mp4\"></video></body></html>"

    @Test
    fun videoShowsInlineAndItsButtonOpensTheFullscreenScreenWithTheSameVideo() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = WebviewVideoView(activity, null)
        activity.setContentView(view)
        view.initialize(activity, html)
        // The assertions below read what was loaded during these 25 ms, so initialize must come
        // before this call.
        ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS)

        assertEquals(html, shadowOf(view.findViewById<WebView>(R.id.w5)).lastLoadDataWithBaseURL.data)

        view.findViewById<Button>(R.id.v5).performClick()
        // The intent recorded by the activity's shadow is reused below to build the fullscreen
        // activity, so the HTML reaches that screen only through what this intent carries.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewVideoFullscreenActivity::class.java.name, intent.component!!.className)

        val fullscreen = Robolectric.buildActivity(WebViewVideoFullscreenActivity::class.java, intent).setup().get()
        val fullscreenWebView = fullscreen.findViewById<WebView>(R.id.g0)
        assertEquals(html, shadowOf(fullscreenWebView).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun buttonOpensNothingWhileThereIsNoVideo() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = WebviewVideoView(activity, null)
        activity.setContentView(view)
        // With null HTML the click still happens, but no activity start is recorded, so
        // nextStartedActivity stays null.
        view.initialize(activity, null)
        ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS)

        view.findViewById<Button>(R.id.v5).performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
