/*
 * Robolectric tests of the Quasatia SDK against a local QuasatiaStubServer that each test creates
 * and closes. Before each test, the SDK is pointed at the server, overlays are allowed, the chat
 * head statics are cleared and the call receiver is set to idle. Pushes go through push, and the
 * started service is then run by hand, because Robolectric only records service starts.
 * Asynchronous results are awaited with waitFor. Preferences, the "precall" file and the server's
 * published pressages are the shared state that tests arrange and then check.
 */
package com.quasatia.sdk

import android.app.Application
import android.app.Notification
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import com.google.firebase.messaging.RemoteMessage
import com.quasatia.sdk.service.IncomingCallReceiver
import com.quasatia.sdk.service.QuasatiaService
import com.quasatia.sdk.service.WiFiReceiver
import com.quasatia.sdk.utils.AppRegistry
import com.quasatia.sdk.utils.OverlayManager
import com.quasatia.sdk.utils.PreferenceStore
import com.quasatia.sdk.utils.Pressage
import com.quasatia.sdk.utils.PressageManager
import com.quasatia.sdk.utils.callback.Result
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubserver.StubHttpServer
import stubserver.StubResponse
import stubserver.quasatia.QuasatiaStubServer
import java.io.File
import java.io.ObjectOutputStream
import java.net.URLEncoder
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class QuasatiaSdkTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = QuasatiaStubServer()
    private val prefs = PreferenceStore.getInstance()
    private val sdk = QuasatiaSDKFactory.getInstance()

    @Before
    fun pointAtStandIn() {
        prefs.putString(app, "server_url", server.baseUrl)
        prefs.putString(app, "content_url", server.baseUrl)
        ShadowSettings.setCanDrawOverlays(true)
        // OverlayManager keeps the chat head in static fields, so they are cleared to keep one
        // test's chat head from leaking into the next.
        OverlayManager.chatHeadView = null
        OverlayManager.chatHeadIcon = null
        // Starts every test from the idle call state, so a ringing broadcast counts as a new call.
        call(TelephonyManager.EXTRA_STATE_IDLE, null)
    }

    @After
    fun stop() = server.close()

    /**
     * Each round runs the main looper's queued tasks, checks the condition, then sleeps 20 ms.
     * After 10,000 ms it fails, naming what it waited for.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Looks up a resource id by name in the app's package.
     */
    private fun id(name: String, type: String = "id") = app.resources.getIdentifier(name, type, app.packageName)

    /**
     * Returns handleMessage's answer: true when the SDK claims the push, false when the push is
     * left to the app.
     */
    private fun push(vararg data: Pair<String, String>) =
        sdk.handleMessage(app, RemoteMessage.Builder("sender@fcm").setData(mapOf(*data)).build())

    private fun call(state: String, number: String?) = IncomingCallReceiver().onReceive(app,
        Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
            .putExtra("incoming_number", number))

    /**
     * The type is "#!html_link@" followed by the URL-encoded page address. The JSON is published
     * and also returned, so a test can change and publish it again.
     */
    private fun publishPressage(id: String): JSONObject = JSONObject()
        .put("pressageId", id).put("appId", "club").put("title", "Matchday live")
        .put("chatHeadId", "head-1").put("source", server.baseUrl + "bubble.html")
        .put("type", "#!html_link@" + URLEncoder.encode(server.baseUrl + "matchday.html", "UTF-8"))
        .also { server.publish(it) }

    /** Sends the push, runs the service it starts, and waits for the pressage's notification. */
    private fun deliver(pressageId: String): Notification {
        assertTrue(push("pressageId" to pressageId))
        // nextStartedService removes the recorded start, so a later call sees only newer starts.
        val started = shadowOf(app).nextStartedService
        assertEquals("com.quasatia.sdk.service.ACTION_RECEIVE", started.action)
        val service = Robolectric.buildService(QuasatiaService::class.java, started).create().get()
        // Robolectric does not run started services, so the recorded intent is passed to
        // onStartCommand by hand.
        service.onStartCommand(started, 0, 1)
        waitFor("the notification") { shadowOf(service).lastForegroundNotification != null }
        return shadowOf(service).lastForegroundNotification
    }

    // --- jobs ---

    @Test
    fun registrationSendsTheDeviceToTheServerAndKeepsItsToken() {
        var result: Result? = null
        sdk.register(app, null) { result = it }
        waitFor("the registration") { result != null }

        assertEquals(Result.SUCCESS, result!!.code)
        // The server holds exactly one device, keyed by a phone number, with the token as the
        // pair's first value. The token is both returned and stored as "token", and the key is
        // stored as "generated_user_id".
        val (phoneNumber, device) = server.devices.entries.single().toPair()
        assertEquals(device.first, result!!.value)
        assertEquals(device.first, prefs.getString(app, "token", null))
        assertEquals(phoneNumber, prefs.getString(app, "generated_user_id", null))
    }

    @Test
    fun aRecognisedPushIsClaimedAndShownAsChatHeadAndNotification() {
        publishPressage("p-1")
        val notification = deliver("p-1")

        // The notification text is the published title.
        assertEquals("Matchday live", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        waitFor("the chat head") { OverlayManager.chatHeadView != null }
        val bubble = OverlayManager.chatHeadView.findViewById<WebView>(id("webView"))
        // The chat head's web view loads the pressage's "source" address.
        assertEquals(server.baseUrl + "bubble.html", shadowOf(bubble).lastLoadedUrl)
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
        assertTrue(windows.views.contains(OverlayManager.chatHeadView))

        // A push carrying only "u" and "message" keys is not claimed, so it starts no service.
        assertFalse(push("u" to "news-17", "message" to "Goal!"))
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun theNotificationOpensTheAppAndThePressage() {
        publishPressage("p-2")
        val opened = shadowOf(deliver("p-2").contentIntent).savedIntent
        Robolectric.buildActivity(NotificationOpenedActivity::class.java, opened).create()

        // nextStartedActivity returns the latest start first, so the pressage screen comes before
        // the app's launch.
        val pressageIntent = shadowOf(app).nextStartedActivity // the latest first
        assertEquals(PressageActivity::class.java.name, pressageIntent.component!!.className)
        val launch = shadowOf(app).nextStartedActivity
        assertEquals("de.valvator.android.screens.splash.SplashActivity", launch.component!!.className)

        val activity = Robolectric.buildActivity(PressageActivity::class.java, pressageIntent).setup().get()
        waitFor("the pressage's page") { activity.findViewById<View>(id("webView")) != null }
        val page = activity.findViewById<WebView>(id("webView"))
        // The page is the html_link target decoded from the type.
        assertEquals(server.baseUrl + "matchday.html", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun wifiAndIncomingCallReceiversStartTheirDeliveries() {
        prefs.putString(app, "generated_id", "fcm-token-1")
        AppRegistry.getInstance().save(app, "club", "user-1", "secret-1", "", null, false)
        WiFiReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // With a token and a registered app, the connectivity broadcast sends a subscription keyed
        // "appId/userId" that carries the token and "1".
        waitFor("the update") { server.subscriptions.containsKey("club/user-1") }
        assertEquals("fcm-token-1" to "1", server.subscriptions["club/user-1"])

        prefs.putString(app, "call_pressage_4917012345", "p-9")
        // The preference key holds the number without its "+", so "+4917012345" matches
        // "call_pressage_4917012345".
        call(TelephonyManager.EXTRA_STATE_RINGING, "+4917012345")
        val started = shadowOf(app).nextStartedService
        assertEquals("com.quasatia.sdk.service.ACTION_RECEIVE", started.action)
        assertEquals("p-9", started.getStringExtra("pressageId"))
    }

    // --- rules and error paths ---

    @Test
    fun aFailedRegistrationIsReportedAndRetriedOnTheNextCall() {
        // The server is closed at once, so its address refuses connections.
        val closed = StubHttpServer { StubResponse(200) }.also { it.close() }
        prefs.putString(app, "server_url", closed.baseUrl)
        var result: Result? = null
        sdk.register(app, null) { result = it }
        waitFor("the failure") { result != null }
        assertEquals(Result.ERROR, result!!.code)
        assertEquals("Registration error! Try it later!", result!!.message)
        // A failed registration stores no user id.
        assertNull(prefs.getString(app, "generated_user_id", null))

        prefs.putString(app, "server_url", server.baseUrl)
        result = null
        sdk.register(app, null) { result = it }
        waitFor("the retry") { result != null }
        // After the failure, a second register call still runs and succeeds.
        assertEquals(Result.SUCCESS, result!!.code)
    }

    @Test
    fun aRejectedUpdateIsReportedAsAnError() {
        prefs.putString(app, "generated_id", "fcm-token-1")
        AppRegistry.getInstance().save(app, "club", "user-1", "secret-1", "", null, false)
        // HTTP 200 with an "error" field in the body still counts as a failure, and the field's
        // text becomes the message.
        val refusing = StubHttpServer { StubResponse(200, "{\"error\":\"unknown group\"}") }
        prefs.putString(app, "server_url", refusing.baseUrl)
        var result: Result? = null
        sdk.initialize(app) { result = it }
        waitFor("the update") { result != null }
        refusing.close()
        assertEquals(Result.ERROR, result!!.code)
        assertEquals("unknown group", result!!.message)
    }

    @Test
    fun eachRecognisedKeyIsHandedToTheServiceWithItsAction() {
        assertTrue(push("pressageTest" to "t-1"))
        // A test push is claimed but starts no service.
        assertNull(shadowOf(app).nextStartedService)

        assertTrue(push("pressageRemove" to "1"))
        assertEquals("com.quasatia.sdk.service.ACTION_REMOVE", shadowOf(app).nextStartedService.action)

        assertTrue(push("pressageDownloadUrl" to server.baseUrl + "p-3"))
        val download = shadowOf(app).nextStartedService
        assertEquals("com.quasatia.sdk.service.ACTION_RECEIVE", download.action)
        assertEquals(server.baseUrl + "p-3", download.getStringExtra("pressageDownloadUrl"))
    }

    @Test
    fun anUnknownPressageShowsNothingAndIsLogged() {
        assertTrue(push("pressageId" to "missing"))
        val started = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(QuasatiaService::class.java, started).create().get()
        service.onStartCommand(started, 0, 1)
        // The test waits for the SDK's error log line, then idles the looper once more so that any
        // queued notification would have been posted before the check.
        waitFor("the error") { ShadowLog.getLogsForTag("quasatia_event").any { it.msg.startsWith("error_received") } }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun aPressageThatCannotBeDecryptedShowsNothing() {
        // an earlier pressage was shown: its id is compared with the new one's
        PressageManager.getInstance().saveLastPressageId(app, "p-1")
        // Even this payload takes the receive path, but the service posts no notification.
        assertTrue(push("pressageData" to "a2V5 Ym9keQ=="))
        val started = shadowOf(app).nextStartedService
        assertEquals("com.quasatia.sdk.service.ACTION_RECEIVE", started.action)
        val service = Robolectric.buildService(QuasatiaService::class.java, started).create().get()
        service.onStartCommand(started, 0, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun anInAppLinkOpensTheActivityThatDeclaresItsAction() {
        server.publish(publishPressage("p-6").put("type", "#!html_link@" + URLEncoder.encode("app://de.valvator.android/news/5", "UTF-8")))
        val opened = shadowOf(deliver("p-6").contentIntent).savedIntent
        assertTrue(opened.hasExtra("open_app_activity"))
        Robolectric.buildActivity(NotificationOpenedActivity::class.java, opened).create()

        val inApp = shadowOf(app).nextStartedActivity
        assertEquals(NotificationOpenedActivity::class.java.name, inApp.component!!.className)
        assertEquals("app://de.valvator.android/news/5", inApp.getStringExtra("url"))
        // The link is passed on as the "url" extra and also stored as "in_app_url".
        assertEquals("app://de.valvator.android/news/5", prefs.getString(app, "in_app_url", null))
    }

    @Test
    fun aWifiChangeWithinAWeekOfTheLastUpdateSendsNothing() {
        prefs.putString(app, "generated_id", "fcm-token-1")
        AppRegistry.getInstance().save(app, "club", "user-1", "secret-1", "", null, false)
        // A last update one minute (60,000 ms) ago keeps the connectivity broadcast from sending
        // anything.
        prefs.putString(app, "quasatia_last_update", (System.currentTimeMillis() - 60_000).toString())
        WiFiReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Nothing is expected to happen, so the test waits a fixed time instead of a condition.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(server.subscriptions.isEmpty())
    }

    @Test
    fun aPendingPressageWaitsForTheNextCallAndShowsItThenAsChatHead() {
        prefs.putString(app, "pending_pressage", String(publishPressage("p-4").toString().toByteArray()))
        PressageManager.getInstance().checkPendingPressage(app)
        val precall = File(app.filesDir, "precall")
        // The pending pressage is written to the "precall" file, and no chat head is shown before
        // a call.
        waitFor("the precall pressage") { precall.exists() }
        assertNull(OverlayManager.chatHeadView)

        call(TelephonyManager.EXTRA_STATE_RINGING, "+4917000000")
        // The ringing broadcast shows the chat head within onReceive and deletes the file.
        assertNotNull(OverlayManager.chatHeadView)
        assertFalse(precall.exists())
    }

    @Test
    fun anUnreadablePrecallFileIsDroppedSoTheNextCallFindsItsPressage() {
        app.openFileOutput("precall", 0).use { it.write("written by an older version".toByteArray()) }
        call(TelephonyManager.EXTRA_STATE_RINGING, "+4917000000")
        // A file that holds no readable object is deleted on the next ringing call.
        assertFalse(File(app.filesDir, "precall").exists())

        prefs.putString(app, "call_pressage_4917012345", "p-9")
        // Returning to idle between the two ringing broadcasts separates them as two calls.
        call(TelephonyManager.EXTRA_STATE_IDLE, null)
        call(TelephonyManager.EXTRA_STATE_RINGING, "+4917012345")
        assertEquals("p-9", shadowOf(app).nextStartedService.getStringExtra("pressageId"))
    }

    @Test
    fun aPrecallPressageOlderThanTwoMinutesIsDropped() {
        // The timestamp is 180,000 ms (three minutes) old, so the ringing call shows nothing and
        // deletes the file.
        val stale = Pressage.fromJson(publishPressage("p-5")).apply { timestamp = Date(System.currentTimeMillis() - 180_000) }
        ObjectOutputStream(app.openFileOutput("precall", 0)).use { it.writeObject(stale) }
        call(TelephonyManager.EXTRA_STATE_RINGING, "+4917000000")
        assertNull(OverlayManager.chatHeadView)
        assertFalse(File(app.filesDir, "precall").exists())
    }
}
