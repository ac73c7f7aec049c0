/*
 * Feeds hand-built RemoteMessage bundles to FcmReceiver.onMessageReceived and checks, through
 * Robolectric shadows, either the notification posted or the service started. The init block sets
 * up Kotpref, Firebase and the notification channels before any message arrives. Each test sets
 * the news preference itself and builds a fresh service. It then reads the posted notification's
 * channel and title and the navigation deep-link extras its content intent carries.
 */
package de.valvator.android.receivers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.chibatching.kotpref.Kotpref
import com.google.firebase.messaging.RemoteMessage
import com.quasatia.sdk.service.QuasatiaService
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.SharedPrefsPush
import de.valvator.android.notifications.NotificationChannels
import de.valvator.android.screens.home.HomePage
import de.valvator.android.tracking.model.Source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FcmReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    init {
        Kotpref.init(app)
        LornevexBackend.initFirebase(app)
        NotificationChannels.createChannels(app)
    }

    /**
     * Keys under gcm.n. are the FCM notification fields: e marks a notification message, followed
     * by title, body and channel id. The app's own payload sits under u as JSON with a tag and
     * data.
     */
    private fun matchDayPush() = RemoteMessage(Bundle().apply {
        putString("u", """{"tag":"bvb2_matchdaystream","data":{"match_id":7}}""")
        putString("gcm.n.e", "1")
        putString("gcm.n.title", "Kick-off")
        putString("gcm.n.body", "The match has started")
        putString("gcm.n.android_channel_id", "bvb2_notification_channel_kick_off_v3")
    })

    /** A match-day push shows a notification on its channel that opens the home screen on the match day, from a push. */
    @Test
    fun matchDayPushOpensHomeOnTheMatchDay() {
        SharedPrefsPush.isNewsEnabled = true
        // create() runs the service's onCreate before the message is handed over.
        Robolectric.buildService(FcmReceiver::class.java).create().get().onMessageReceived(matchDayPush())
        val posted = notifications.allNotifications.single()
        assertEquals("bvb2_notification_channel_kick_off_v3", posted.channelId)
        assertEquals("Kick-off", posted.extras.getString(Notification.EXTRA_TITLE))
        // The content intent is a PendingIntent; its saved intent shows which activity a tap
        // opens.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        // These are the keys the Navigation component's deep-link builder writes, so these
        // arguments are what the opened destination receives.
        val arguments = opens.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!
        assertEquals(HomePage.MATCH_DAY, arguments.get("homePage"))
        assertEquals(Source.PUSH, arguments.get("source"))
    }

    /** A news push shows a notification on the news channel that opens the article's details, from a push. */
    @Test
    fun newsPushOpensTheNewsDetails() {
        SharedPrefsPush.isNewsEnabled = true
        Robolectric.buildService(FcmReceiver::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("u", """{"tag":"bvb2_news","data":{"news_id":3}}""")
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Transfer news")
            putString("gcm.n.android_channel_id", "bvb_notification_channel_news_v3")
        }))
        val posted = notifications.allNotifications.single()
        assertEquals("bvb_notification_channel_news_v3", posted.channelId)
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        // deepLinkIds holds the destination stack of the deep link, and its last entry is the one
        // opened, here the news details.
        assertEquals(R.id.newsDetailsFragment, opens.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.last())
        val arguments = opens.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!
        // news_id 3 from the u payload arrives as the newsId argument.
        assertEquals(3, arguments.getInt("newsId"))
        assertEquals(Source.PUSH, arguments.get("source"))
    }

    /** A push the overlay SDK recognises is claimed by it: its service gets it and the app shows nothing. */
    @Test
    fun overlayPushIsClaimedByTheOverlaySdk() {
        SharedPrefsPush.isNewsEnabled = true
        Robolectric.buildService(FcmReceiver::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("pressageId", "p-1") }))
        assertTrue(notifications.allNotifications.isEmpty())
        val started = shadowOf(app).nextStartedService
        // Instead of a notification, the SDK's service is started and the message's pressageId is
        // passed on as an extra.
        assertEquals(QuasatiaService::class.java.name, started.component?.className)
        assertEquals("p-1", started.getStringExtra("pressageId"))
    }

    /** With the news and match-day pushes switched off nothing is shown. */
    @Test
    fun pushesSwitchedOffShowNothing() {
        SharedPrefsPush.isNewsEnabled = false
        // This is the same match-day push as the first test, so only the preference differs
        // between a shown and a suppressed notification.
        Robolectric.buildService(FcmReceiver::class.java).create().get().onMessageReceived(matchDayPush())
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
