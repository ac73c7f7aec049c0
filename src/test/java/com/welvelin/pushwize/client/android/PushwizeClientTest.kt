/*
 * Drives the push client as the app does, through Pushwize.getInstance with its default
 * properties, against a local stub of the push API, ping and config servers under Robolectric.
 * setUp clears the SDK's per-process singletons, points the preferences at the stub, selects
 * TestTokenCloudMessagingClient as the token source and initialises WorkManager. Most tests then
 * register through registerDevice and check what the stub recorded: registrations, pings, tags,
 * delivery events, inbox messages and locations. Work runs on the SDK's executor, so tests drain
 * it with awaitExecutor or poll with eventually before asserting. tearDown drains the executor
 * before closing the stub.
 */
package com.welvelin.pushwize.client.android

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import androidx.recyclerview.widget.RecyclerView
import com.welvelin.pushwize.client.android.PushwizeTestSupport.awaitExecutor
import com.welvelin.pushwize.client.android.PushwizeTestSupport.eventually
import java.util.Calendar
import java.util.Date
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pushwize.PushwizeStubServer

/**
 * The push client as the app drives it (Pushwize.getInstance with the shipped pushwize.properties),
 * against the stand-in push server.
 */
@RunWith(RobolectricTestRunner::class)
class PushwizeClientTest {
    private lateinit var app: Application
    private lateinit var server: PushwizeStubServer

    @Before
    fun setUp() {
        // Instances left over from an earlier test would still hold its preferences and server
        // URLs, so they are cleared before anything else.
        PushwizeTestSupport.resetSingletons()
        // Every test starts with this token; afterBootTheClientRegistersAgainWithTheNewToken
        // switches to a second one.
        TestTokenCloudMessagingClient.token = "fcm-token-1"
        app = RuntimeEnvironment.getApplication()
        // The stub takes the secret from the default configuration, the same properties
        // getInstance(app) reads; the !! fails setup if that file has no secret.
        server = PushwizeStubServer(PushwizeConfiguration.getDefault(app).pushwizeSecret!!)
        val preferences = PushwizePreferences.getInstance(app)
        // The API, ping and config URLs all go to the stub, and serviceType names the token client
        // class, so tokens come from TestTokenCloudMessagingClient. The edits are applied before
        // any Pushwize instance is built.
        preferences.setCustomServer(server.apiUrl)
        preferences.setCustomPingServer(server.apiUrl)
        preferences.setCustomConfigServer(server.configUrl)
        preferences.putString("serviceType", TestTokenCloudMessagingClient::class.java.name)
        preferences.apply()
        // Done here because the tests do not run the app's startup, which would otherwise set
        // WorkManager up.
        PushwizeTestSupport.initWorkManager(app)
    }

    @After
    fun tearDown() {
        // Draining first keeps background tasks from running against a server that is already
        // closed.
        awaitExecutor(app)
        server.close()
    }

    /** Enables push as NotificationsViewModel does and returns the client once the server holds the device. */
    private fun registerDevice(): Pushwize {
        val pushwize = Pushwize.getInstance(app)
        val listener = AwaitingTaskListener()
        // commit reports to the listener once the registration has finished. The failure goes into
        // the assertion message, so a failed registration shows its cause.
        pushwize.editRegistration().enablePush().commit(listener)
        assertTrue("registration failed: ${listener.await().failure}", listener.succeeded)
        return pushwize
    }

    /**
     * Looked up by the device secret the client got when registering; the !! fails the test if the
     * stub holds no registration under it.
     */
    private fun registration(pushwize: Pushwize) = server.registrations[pushwize.deviceSecret]!!

    @Test
    fun enablingPushRegistersTheDeviceAndReportsToTheListener() {
        val pushwize = registerDevice()

        // There is exactly one registration. It carries the token handed out by
        // TestTokenCloudMessagingClient and has push enabled, and the client reports the same
        // token as its registrationId.
        assertEquals(1, server.registrations.size)
        val registration = registration(pushwize)
        assertEquals("fcm-token-1", registration.token)
        assertTrue(registration.pushEnabled)
        assertEquals("fcm-token-1", pushwize.registrationId)
    }

    @Test
    fun pingReachesTheServerOnlyOnceTheInhibitIntervalHasPassed() {
        val pushwize = registerDevice()
        val preferences = PushwizePreferences.getInstance(app)

        // Right after registering, a ping is not due yet.
        pushwize.ping()
        // Waiting for the executor means a ping that was wrongly sent would already be counted.
        awaitExecutor(app)
        assertEquals(0, registration(pushwize).pings)

        // Moving the last ping 13 hours back makes the next ping due. The test relies on the
        // inhibit interval being longer than the time since registering and shorter than 13 hours.
        preferences.putDate("lastPingDate", Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(13)))
        preferences.apply()
        pushwize.ping()
        awaitExecutor(app)
        assertEquals(1, registration(pushwize).pings)
    }

    @Test
    fun tagsAreSetKeptByTheServerAndReadBack() {
        val pushwize = registerDevice()

        val listener = AwaitingTaskListener()
        // ENG was never added, so removing it changes nothing; both the stub and the client end up
        // with GER and test.
        pushwize.editRegistration().apply {
            addTag("GER")
            addTag("test")
            removeTag("ENG")
        }.commit(listener)
        assertTrue(listener.await().succeeded)
        assertEquals(setOf("GER", "test"), registration(pushwize).tags)
        assertEquals(setOf("GER", "test"), pushwize.tags)

        // getServerTags answers through a listener, so the latch waits up to ten seconds for
        // onSuccess; onFailure fails the test at once.
        val serverTags = CountDownLatch(1)
        var tags: Set<String>? = null
        pushwize.getServerTags(object : PushwizeTagsRetrieverListener {
            override fun onSuccess(result: Set<String>?) {
                tags = result
                serverTags.countDown()
            }

            override fun onFailure(cause: Throwable) = fail("tags not read: $cause")
        })
        assertTrue(serverTags.await(10, TimeUnit.SECONDS))
        assertEquals(setOf("GER", "test"), tags)
    }

    @Test
    fun deliveryStatisticsAreSentAndPendingOnesSyncWhenTheAppComesToTheForeground() {
        val pushwize = registerDevice()
        val preferences = PushwizePreferences.getInstance(app)

        // The event is sent in the background; once it has reached the stub, nothing may stay
        // pending in the preferences.
        pushwize.sendDeliveryStatistics(42L, PushwizeDeliveryStatisticsEvent.RECEIVED)
        eventually { server.deliveryEvents.any { it.requestId == 42L && it.event == "RECEIVED" } }
        eventually { preferences.pendingDeliveryStatuses.isEmpty() }

        // A statistic left pending goes out when an activity brings the app to the foreground.
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // The pending OPENED status for request 7 is written directly into the preferences, with
        // its time in seconds.
        preferences.setPendingDeliveryStatuses(listOf(PushwizeDeliveryStatisticsStatus(7L, PushwizeDeliveryStatisticsEvent.OPENED, now)))
        // The manifest's startup provider, which a process start installs, starts the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "de.valvator.android.androidx-startup")
        // The activity brings the process lifecycle to the foreground, which sends the pending
        // status; this wait allows 15 seconds instead of the default 10.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        eventually(15) { server.deliveryEvents.any { it.requestId == 7L && it.event == "OPENED" } }
        eventually { preferences.pendingDeliveryStatuses.isEmpty() }
        activity.pause().stop().destroy()
    }

    @Test
    fun inboxIsDownloadedListedOpenedAndKeptRead() {
        val pushwize = registerDevice()
        // The stub holds message 501 for this device's secret until the client downloads it.
        server.sendInboxMessage(pushwize.deviceSecret!!, JSONObject()
            .put("id", 501).put("title", "Anpfiff").put("text", "Das Spiel beginnt").put("retain", true))

        val inbox = pushwize.inboxManager!!
        // downloadInbox runs on the executor and hands its result to the main thread, so both are
        // drained before the stored inbox is read.
        inbox.downloadInbox()
        awaitExecutor(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(501L), inbox.getDownloadedInboxes().map { it.requestId })
        assertEquals(1, inbox.getUnreadInboxItemsCount())

        // The list fragment shows the stored message; a tap opens it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PushwizeInboxMessageListFragment()
        // commitNow attaches the fragment and creates its view before returning.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<RecyclerView>(com.welvelin.pushwize.client.android.inbox.R.id.list)!!
        // A manual measure and layout makes the RecyclerView bind its rows, so
        // findViewHolderForAdapterPosition(0) finds the first one.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Anpfiff", row.findViewById<TextView>(com.welvelin.pushwize.client.android.inbox.R.id.title)!!.text.toString())
        row.performClick()
        // Robolectric records the started intent instead of launching it, and nextStartedActivity
        // reads it back.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PushwizeInboxMessageActivity::class.java.name, opened.component!!.className)

        // Launching the message activity with that intent shows message 501's title and marks it
        // read, so the unread count drops from 1 to 0, as the engine singleton also reports.
        val message = Robolectric.buildActivity(PushwizeInboxMessageActivity::class.java, opened).setup().get()
        assertEquals("Anpfiff", message.findViewById<TextView>(com.welvelin.pushwize.client.android.inbox.R.id.title_view)!!.text.toString())
        assertTrue(inbox.getDownloadedInboxes().single().isRead)
        assertEquals(0, PushwizeInboxManagerEngine.getInstance(app).getUnreadInboxItemsCount())
    }

    @Test
    fun aFailedZipDownloadLeavesTheOtherInboxMessagesKept() {
        val pushwize = registerDevice()
        // The first message's archive is not on the server (404).
        server.sendInboxMessage(pushwize.deviceSecret!!, JSONObject()
            .put("id", 601).put("title", "Aufstellung").put("text", "Die Startelf").put("retain", true)
            .put("zip", server.baseUrl + "files/601.zip"))
        // The second message has no archive and must be stored no matter what happens to the
        // first.
        server.sendInboxMessage(pushwize.deviceSecret!!, JSONObject()
            .put("id", 602).put("title", "Anpfiff").put("text", "Das Spiel beginnt").put("retain", true))

        val inbox = pushwize.inboxManager!!
        inbox.downloadInbox()
        awaitExecutor(app)
        shadowOf(Looper.getMainLooper()).idle()
        // Both ids are kept despite the 404 on 601's archive, and the RECEIVED event for 602 still
        // reaches the stub.
        assertEquals(setOf(601L, 602L), inbox.getDownloadedInboxes().map { it.requestId }.toSet())
        eventually { server.deliveryEvents.any { it.requestId == 602L && it.event == "RECEIVED" } }
    }

    @Test
    fun anInboxUpdateArrivingWhileTheListIsOnTheBackStackLeavesItAlone() {
        val pushwize = registerDevice()
        server.sendInboxMessage(pushwize.deviceSecret!!, JSONObject()
            .put("id", 701).put("title", "Abpfiff").put("text", "Sieg!").put("retain", true))

        // The list asks for a download as its view is made; another screen covers it before the answer arrives.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PushwizeInboxMessageListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Replacing the list and adding the transaction to the back stack destroys the list's view
        // but keeps the fragment, so fragment.view is null when the download result arrives.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit()
        host.supportFragmentManager.executePendingTransactions()
        assertNull(fragment.view)
        // The download finishes and its result is handled while the list has no view; an exception
        // from touching the missing view would surface here.
        awaitExecutor(app)
        shadowOf(Looper.getMainLooper()).idle()

        // Back on the list, it shows the downloaded message.
        host.supportFragmentManager.popBackStackImmediate()
        // requireView succeeds again because popping the back stack recreates the list's view.
        val list = fragment.requireView().findViewById<RecyclerView>(com.welvelin.pushwize.client.android.inbox.R.id.list)!!
        assertEquals(1, list.adapter!!.itemCount)
    }

    /** Address parts as a device's geocoder gives them, with a space and an accent. */
    class AccentedGeotags : PushwizeGeotagProvider {
        override fun getGeotags(context: Context, location: Location) =
            PushwizeGeotags("DE", "NRW", null, "Dortmund-Hörde Süd")
    }

    @Test
    fun locationUpdateReachesTheServerRoundedToThePrivacyDecimals() {
        val pushwize = registerDevice()
        // The provider is set as a class, not as an instance.
        pushwize.geotagProvider = AccentedGeotags::class.java
        // With LOCALITY privacy, the coordinates arrive with three decimals: 51.49261 becomes
        // 51.493 and 7.45186 becomes 7.452.
        pushwize.setLocationGeotagPrivacy(PushwizeGeotagPrivacy.LOCALITY)
        val location = Location("gps").apply {
            latitude = 51.49261
            longitude = 7.45186
            accuracy = 20f
        }

        pushwize.sendLocation(location)

        eventually { server.locations.isNotEmpty() }
        // single() also fails the test if more than one location report was sent.
        val report = server.locations.single()
        assertEquals(pushwize.deviceSecret, report.deviceSecret)
        assertEquals(51.493, report.latitude!!, 1e-9)
        assertEquals(7.452, report.longitude!!, 1e-9)
        assertEquals(mapOf("cc" to "DE", "adm1" to "NRW", "loc1" to "Dortmund-Hörde Süd"), report.geotags)
    }

    @Test
    fun afterBootTheClientRegistersAgainWithTheNewToken() {
        val pushwize = registerDevice()
        // Kept so the same registration can be found after the simulated reboot.
        val deviceSecret = pushwize.deviceSecret
        awaitExecutor(app)

        // A reboot: a new process with the stored preferences, and the token service hands out a new token.
        PushwizeTestSupport.resetSingletons()
        TestTokenCloudMessagingClient.token = "fcm-token-2"
        // The receiver is called directly with a boot-completed intent, as the system would
        // deliver it.
        PushwizeBootCompletedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        awaitExecutor(app)

        // There is still one registration under the old secret, now holding the second token, so
        // the stored device is updated instead of registered again.
        assertEquals(1, server.registrations.size)
        assertEquals("fcm-token-2", server.registrations[deviceSecret]!!.token)
    }

    @Test
    fun failedRegistrationReachesTheListener() {
        // The stub answers registration with HTTP status 500.
        server.registrationFailure = 500
        val listener = AwaitingTaskListener()

        // also waits for the listener to be called before its failure is read.
        Pushwize.getInstance(app).editRegistration().enablePush().commit(listener).also { listener.await() }

        // The cast fails the test unless the failure is a PushwizeCommunicationException, which
        // must carry the 500. After the failed registration the stub holds nothing and the client
        // has no device secret.
        val failure = listener.failure as PushwizeCommunicationException
        assertEquals(500, failure.responseCode)
        assertTrue(server.registrations.isEmpty())
        assertNull(Pushwize.getInstance(app).deviceSecret)
    }

    @Test
    fun tagNamesLongerThanTheLimitAreRefusedBeforeAnythingIsStored() {
        val pushwize = registerDevice()
        val editor = pushwize.editRegistration()

        // A name of exactly TAG_NAME_MAX_LENGTH characters is accepted; one character more is
        // refused with an exception that carries the limit.
        editor.addTag("x".repeat(PushwizeConstants.TAG_NAME_MAX_LENGTH))
        try {
            editor.addTag("x".repeat(PushwizeConstants.TAG_NAME_MAX_LENGTH + 1))
            fail("a tag over the limit was taken")
        } catch (e: PushwizeTagNameTooLongException) {
            assertEquals(PushwizeConstants.TAG_NAME_MAX_LENGTH, e.tagNameLengthLimit)
        }
        // Nothing was committed, so the client holds no tags, not even the accepted one.
        assertTrue(pushwize.tags.isEmpty())
    }

    @Test
    fun quietTimeSilencesAPushButStillReportsItsDelivery() {
        val pushwize = registerDevice()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val now = Calendar.getInstance()
        // Builds a clock time minutesFromNow minutes from the test's fixed now; for example, -30
        // gives half an hour earlier.
        fun clock(minutesFromNow: Int) = PushwizeClockTime(
            Calendar.getInstance().apply { timeInMillis = now.timeInMillis + TimeUnit.MINUTES.toMillis(minutesFromNow.toLong()) })
        // Request id 77 in the push data is the id the delivery event reports.
        val push = mapOf("PNS-Request-Id" to "77", "PNS-Message-Title" to "Tor!", "PNS-Message-Text" to "1:0")

        // A quiet time from 30 minutes ago to 30 minutes ahead covers now, so no notification is
        // shown, yet RECEIVED is still sent.
        pushwize.enableQuietTime(PushwizeQuietTime(clock(-30), clock(30)))
        PushwizeNotificationHandler.handleIncomingNotification(app, push, 1, 1, now.timeInMillis, 3600)
        eventually { server.deliveryEvents.any { it.requestId == 77L && it.event == "RECEIVED" } }
        assertEquals(0, notifications.allNotifications.size)

        // A window one to two hours ahead does not cover now, so the same push shows exactly one
        // notification.
        pushwize.enableQuietTime(PushwizeQuietTime(clock(60), clock(120)))
        PushwizeNotificationHandler.handleIncomingNotification(app, push, 1, 1, now.timeInMillis, 3600)
        eventually { notifications.allNotifications.size == 1 }
    }

    @Test
    fun statisticsAreNotKeptWithoutADeviceSecret() {
        val pushwize = Pushwize.getInstance(app)
        // The client is never registered, and any registration attempt would get a 503, so there
        // is no device secret.
        server.registrationFailure = 503
        awaitExecutor(app)

        // Without a secret, the statistic is neither stored as pending nor sent.
        pushwize.sendDeliveryStatistics(5L, PushwizeDeliveryStatisticsEvent.RECEIVED)

        assertTrue(PushwizePreferences.getInstance(app).pendingDeliveryStatuses.isEmpty())
        assertFalse(server.deliveryEvents.any { it.requestId == 5L })
    }

    @Test
    fun aPropertiesFileWithoutTheSecretIsRefused() {
        try {
            // A properties file that does not exist gives no secret, and the exception's message
            // names the file.
            Pushwize.getInstance(app, "no-such.properties")
            fail("an instance was built without configuration")
        } catch (e: PushwizeConfigurationException) {
            assertTrue(e.message!!.contains("no-such.properties"))
        }
    }
}
