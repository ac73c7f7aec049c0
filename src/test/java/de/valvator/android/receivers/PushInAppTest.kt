package de.valvator.android.receivers

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.preference.SwitchPreferenceCompat
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.KotprefPreferences
import com.google.firebase.messaging.RemoteMessage
import com.quasatia.sdk.utils.AppRegistry
import com.quasatia.sdk.utils.PreferenceStore
import com.welvelin.pushwize.client.android.Pushwize
import com.welvelin.pushwize.client.android.PushwizePreferences
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.navController
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.MainActivity
import de.valvator.android.MainGraphDirections
import de.valvator.android.R
import de.valvator.android.StartMain
import de.valvator.android.data.SharedPrefsPush
import de.valvator.android.screens.notifications.NotificationsFragment
import de.valvator.android.screens.preferences.NotificationPreferencesFragment
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubserver.lornevex.LornevexStubServer
import stubserver.pushwize.PushwizeStubServer

/** The push and overlay clients as the started app calls them, against the stand-in servers it points them at. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class PushInAppTest {

    private val app = RuntimeEnvironment.getApplication()
    private val push get() = AppHarness.server<PushwizeStubServer>()

    @Before
    fun fcmToken() {
        // Kotpref keeps the settings file an earlier test's app opened; the app of this test has its own (one process
        // has one): the push settings are bound to it, so that they and the settings screen share one file
        KotprefModel::class.java.getDeclaredField("kotprefPreference\$delegate").apply { isAccessible = true }
            .set(SharedPrefsPush, lazyOf(KotprefPreferences(app.getSharedPreferences(SharedPrefsPush.kotprefName, 0))))
        SharedPrefsPush.clear()
    }

    @After
    fun stop() {
        AppHarness.closeServers()
        SharedPrefsPush.clear()
    }

    private lateinit var main: ActivityController<MainActivity>

    /** Starts MainActivity and waits until the push client has registered the device. */
    private fun startRegistered(): PushwizeStubServer.Registration {
        main = AppHarness.launchMain()
        return runUntil(20_000) { push.registrations.values.firstOrNull { it.pushEnabled } }
            ?: error("device not registered")
    }

    /** MainActivity's start registers the device (push and overlay) and creates the channels; coming back pings. */
    @Test
    fun startRegistersTheDeviceAndComingBackPings() {
        val registration = startRegistered()
        // the push client's token is the one Play services' stand-in hands the app
        assertEquals(StartMain.playServices.tokens[app.packageName], registration.token)
        // the overlay SDK keeps the app's group (its first registration with a group sends no request)
        assertNotNull(AppRegistry.getInstance().getEntry(app, "YOUR_QUASATIA_APP_ID"))
        assertNotNull(PreferenceStore.getInstance().getString(app, "generated_user_id", null))
        val channels = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notificationChannels
        assertTrue(channels.any { it.id == "bvb_notification_channel_news_v3" })

        PushwizePreferences.getInstance(app).apply {
            putDate("lastPingDate", Date(System.currentTimeMillis() - 13 * 3_600_000L))
            apply()
        }
        main.pause().stop().restart().start().resume()
        assertNotNull(runUntil(10_000) { registration.pings.takeIf { it > 0 } })
    }

    /** A received push with a request id reports its delivery to the push server. */
    @Test
    fun aReceivedPushReportsItsDelivery() {
        startRegistered()
        val message = RemoteMessage(Bundle().apply {
            putString("PNS-Request-Id", "4711")
            putString("u", """{"tag":"bvb2_news","data":{"news_id":3}}""")
        })
        Robolectric.buildService(FcmReceiver::class.java).create().get().onMessageReceived(message)
        val event = runUntil(10_000) { push.deliveryEvents.firstOrNull() }
        assertEquals(4711L, event?.requestId)
        assertEquals(Pushwize.getInstance(app).deviceSecret, event?.deviceSecret)
        assertEquals("RECEIVED", event?.event)
    }

    /** The notification screen's switches set the device's tags at the push server. */
    @Test
    fun notificationSwitchesSetTheTagsAtTheServer() {
        val registration = startRegistered()
        val activity = main.get()
        activity.navController.navigate(MainGraphDirections.notificationsAction())
        val fragment = runUntil(5_000) { activity.currentFragment as? NotificationsFragment }!!
        val view = fragment.requireView()
        assertTrue(AppHarness.texts(view).contains(app.getString(R.string.notifications_match_day)))
        view.findViewById<CompoundButton>(R.id.radio_second).performClick()
        assertNotNull(runUntil(30_000) { push.registrations.values.single().tags.takeIf { "goal" in it } })
        val language = registration.tags.first { it == "GER" || it == "ENG" }
        // the screen has taken the server's answer (its progress is hidden) before the next switch
        assertNotNull(runUntil(30_000) { view.findViewById<View>(R.id.progress_middle).takeIf { it.visibility != View.VISIBLE } })
        view.findViewById<CompoundButton>(R.id.switch_four).performClick()
        assertNotNull(runUntil(30_000) { push.registrations.values.single().tags.takeIf { language !in it } })
    }

    /** The notification screen's news switch registers the topics at the club backend each time; the screen reads it back. */
    @Test
    fun newsSwitchRegistersTheTopicsAtTheClubBackend() {
        startRegistered()
        val activity = main.get()
        val backend = AppHarness.server<LornevexStubServer>()
        val token = StartMain.playServices.tokens[app.packageName]!!
        fun topics() = backend.devices[token]?.get("channel_identifiers")?.toString().orEmpty()
        fun newsSwitch(): CompoundButton {
            activity.navController.navigate(MainGraphDirections.notificationsAction())
            val fragment = runUntil(5_000) { activity.currentFragment as? NotificationsFragment }!!
            return runUntil(5_000) { fragment.view?.findViewById<CompoundButton>(R.id.switch_five) }!!
        }
        // the start registered the news topics
        assertNotNull(runUntil(10_000) { topics().takeIf { "news" in it } })
        for (on in listOf(false, true)) {
            val news = newsSwitch()
            assertEquals(!on, news.isChecked)
            news.performClick()
            assertNotNull(runUntil(10_000) { topics().takeIf { ("news" in it) == on && SharedPrefsPush.isNewsEnabled == on } })
            activity.navController.popBackStack()
            assertEquals(on, newsSwitch().isChecked)
            activity.navController.popBackStack()
        }
    }

    /** The settings' news switch changes what the push receipt reads and registers the topics with the club backend. */
    @Test
    fun preferenceSwitchesChangeTheStoredSettingAndRegisterTheTopics() {
        startRegistered()
        val backend = AppHarness.server<LornevexStubServer>()
        val token = StartMain.playServices.tokens[app.packageName]!!
        // the start's own topic registration has landed
        assertNotNull(runUntil(10_000) { backend.devices[token] })
        val activity = main.get()
        activity.navController.navigate(MainGraphDirections.toSettings())
        val fragment = runUntil(5_000) { activity.currentFragment as? NotificationPreferencesFragment }!!
        val newsKey = app.getString(R.string.preference_key_push_news)
        val news = fragment.findPreference<SwitchPreferenceCompat>(newsKey)!!
        val list = fragment.listView
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { AppHarness.texts(it).contains(news.title.toString()) }
        row.performClick()
        assertEquals(false, SharedPrefsPush.isNewsEnabled)
        val topics = runUntil(15_000) {
            backend.devices[token]?.get("channel_identifiers")?.toString()?.takeIf { "news" !in it }
        }
        assertEquals("[\"bvb2_matchdaystream\"]", topics)
    }
}
