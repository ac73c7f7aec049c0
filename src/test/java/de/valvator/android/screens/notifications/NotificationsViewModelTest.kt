/*
 * Drives the notification view model's switches against a stub push server and checks, after each
 * switch, the tag set the server holds for this device. Setup resets the push client's singletons,
 * points its preferences at the stub and a test messaging client, then starts its work manager.
 * The case registers the device first, and after each switch it waits for the server's tags, the
 * client's executor and the main looper, so the next switch starts from confirmed tags.
 */
package de.valvator.android.screens.notifications

import android.app.Application
import android.os.Looper
import com.chibatching.kotpref.Kotpref
import com.welvelin.pushwize.client.android.AwaitingTaskListener
import com.welvelin.pushwize.client.android.Pushwize
import com.welvelin.pushwize.client.android.PushwizeConfiguration
import com.welvelin.pushwize.client.android.PushwizePreferences
import com.welvelin.pushwize.client.android.PushwizeTestSupport
import com.welvelin.pushwize.client.android.TestTokenCloudMessagingClient
import de.valvator.android.data.SharedPrefsPush
import de.valvator.android.data.repositories.LanguageRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pushwize.PushwizeStubServer

/** The notification screen's switches set the device's tags at the push server through the push client. */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {
    private lateinit var app: Application
    private lateinit var server: PushwizeStubServer

    @Before
    fun setUp() {
        PushwizeTestSupport.resetSingletons()
        TestTokenCloudMessagingClient.token = "fcm-token-1"
        app = RuntimeEnvironment.getApplication()
        Kotpref.init(app)
        SharedPrefsPush.clear()
        // The stub takes the secret from the app's default push configuration; the !! fails setup
        // if none is configured.
        server = PushwizeStubServer(PushwizeConfiguration.getDefault(app).pushwizeSecret!!)
        PushwizePreferences.getInstance(app).apply {
            setCustomServer(server.apiUrl)
            setCustomPingServer(server.apiUrl)
            setCustomConfigServer(server.configUrl)
            // Makes the client take its token from TestTokenCloudMessagingClient, which was given
            // a fixed token above.
            putString("serviceType", TestTokenCloudMessagingClient::class.java.name)
            apply()
        }
        PushwizeTestSupport.initWorkManager(app)
    }

    @After
    fun tearDown() {
        // Pending client work is drained before the stub server goes away.
        PushwizeTestSupport.awaitExecutor(app)
        server.close()
    }

    @Test
    fun eachSwitchSetsItsTagSet() {
        val pushwize = Pushwize.getInstance(app)
        val registered = AwaitingTaskListener()
        pushwize.editRegistration().enablePush().commit(registered)
        // Registration with push enabled must succeed before any switch; its tags are what the
        // switches change.
        assertTrue(registered.await().succeeded)
        // The language tag is GER for any non-English language and ENG otherwise.
        val language = if (LanguageRepository.isNotEnglish()) "GER" else "ENG"
        val viewModel = NotificationsViewModel()

        // Trace: push on gives {language, all}; match day off swaps all for goal; TV friendly adds
        // delayed; push off drops only the language tag.
        viewModel.togglePushwizeNotifications(app, true)
        awaitTags(pushwize, setOf(language, "all"))
        viewModel.toggleAllMatchDayNotifications(false, app)
        awaitTags(pushwize, setOf(language, "goal"))
        viewModel.toggleTVFriendlyNotifications(app, true)
        awaitTags(pushwize, setOf(language, "goal", "delayed"))
        viewModel.togglePushwizeNotifications(app, false)
        awaitTags(pushwize, setOf("goal", "delayed"))
        // the switch's state follows once the client has answered
        assertTrue(awaitUntil { !viewModel.uiState.value.isMatchDayEnabled })
    }

    private fun awaitTags(pushwize: Pushwize, expected: Set<String>) {
        // The wait's result is ignored; on timeout the assertEquals below fails and shows the
        // server's actual tags.
        awaitUntil { server.registrations[pushwize.deviceSecret]?.tags == expected }
        assertEquals(expected, server.registrations[pushwize.deviceSecret]?.tags)
        // the client stores the confirmed tags once it has its answer; the next switch starts from them
        PushwizeTestSupport.awaitExecutor(app)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls every 50 ms for up to 20 s, idling the main looper before each check, and returns
     * false on timeout instead of throwing.
     */
    private fun awaitUntil(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }
}
