package de.valvator.android.screens.netradio

import android.content.ComponentName
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.session.MediaSessionService
import de.valvator.android.AppHarness
import de.valvator.android.R
import de.valvator.android.StartMain
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import stubserver.netradio.NetRadioStubServer

/**
 * The net radio screen in the started app, its stream URL the club's custom field `netradio_link` pointed at the
 * audio stand-in: a tap plays through the media3 service, whose notification's pause action stops it; taps play and stop.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class NetRadioTest {

    /** The session service of a case; its session (unique in the process) goes with it. */
    private var sessionService: ServiceController<NetRadioService>? = null

    @After
    fun stopServers() {
        sessionService?.destroy()
        AppHarness.closeServers()
    }

    @Test
    fun playsFromScreenAndStopsFromNotification() {
        val service = bindSessionService()

        val main = AppHarness.launchMain().get()
        // nothing in the app opens the net radio screen (see the report): it is shown over the main screen here
        val fragment = NetRadioFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val available = AppHarness.runUntil(20_000) {
            ViewModelProvider(fragment)[NetRadioViewModel::class.java].uiState.value.takeIf { it.isNetRadioAvailable }
        }
        assertEquals("${audio!!.baseUrl}live.wav", available?.netRadioUrl)
        val player = service.getSessions().single().player
        fun tap() {
            fragment.requireView().findViewById<View>(R.id.layout).performClick()
            AppHarness.runFor(500)
            // in English the screen asks first in a bottom sheet
            (fragment.childFragmentManager.findFragmentByTag("netRadioDialog") as? NetRadioDialog)
                ?.requireView()?.findViewById<View>(R.id.button)?.performClick()
        }

        tap()
        assertEquals(true, AppHarness.runUntil(20_000) { player.isPlaying.takeIf { it } })
        assertEquals("/live.wav", audio!!.requests.first())
        // the playing state's notification, with its pause action
        val pause = AppHarness.runUntil(20_000) { shadowOf(service).lastForegroundNotification?.actions?.singleOrNull { it.title == "Pause" } }!!
        // the system delivers the action's intent to the service
        service.onStartCommand(shadowOf(pause.actionIntent).savedIntent, 0, 2)
        assertEquals(false, AppHarness.runUntil(5_000) { player.playWhenReady.takeIf { !it } })

        tap()
        assertEquals(true, AppHarness.runUntil(20_000) { player.isPlaying.takeIf { it } })
        tap()
        assertEquals(Player.STATE_IDLE, AppHarness.runUntil(5_000) { player.playbackState.takeIf { it == Player.STATE_IDLE } })
    }

    /** In English the sheet asks first; rebuilt by the system with the screen (activity recreated), its tap still plays. */
    @Test
    fun sheetRebuiltWithTheScreenStillPlays() {
        val service = bindSessionService()
        val controller = AppHarness.launchMain()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, NetRadioFragment(), "netRadio").commitNow()
        fun screen() = controller.get().supportFragmentManager.findFragmentByTag("netRadio") as NetRadioFragment
        fun available() = AppHarness.runUntil(20_000) {
            ViewModelProvider(screen())[NetRadioViewModel::class.java].uiState.value.takeIf { it.isNetRadioAvailable }
        }
        assertNotNull(available())
        screen().requireView().findViewById<View>(R.id.layout).performClick()
        AppHarness.runFor(500)
        assertNotNull(screen().childFragmentManager.findFragmentByTag("netRadioDialog"))

        controller.recreate()
        AppHarness.runFor(3_000)
        assertNotNull(available())
        (screen().childFragmentManager.findFragmentByTag("netRadioDialog") as NetRadioDialog)
            .requireView().findViewById<View>(R.id.button).performClick()
        val player = service.getSessions().single().player
        assertEquals(true, AppHarness.runUntil(20_000) { player.isPlaying.takeIf { it } })
    }

    /** The system's part: binding the screen's media controller to the session service. */
    private fun bindSessionService(): NetRadioService {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(NetRadioService::class.java).create().also { sessionService = it }.get()
        val binder = service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NetRadioService::class.java), binder)
        return service
    }

    companion object {
        private var audio: NetRadioStubServer? = null
        private var data: File? = null

        /** The sample club with its custom field `netradio_link` pointing at the audio stand-in (start.data). */
        @BeforeClass
        @JvmStatic
        fun club() {
            audio = NetRadioStubServer()
            data = kotlin.io.path.createTempDirectory("netradio-club").toFile().also { dir ->
                File("stubs/stubserver/lornevex/sample-club").copyRecursively(dir)
                val fields = File(dir, "clubs/2/custom_fields.json")
                fields.writeText(fields.readText().trimEnd().removeSuffix("]") +
                    ",\n {\"key\": \"netradio_link\", \"value\": \"${audio!!.baseUrl}live.wav\", \"description\": \"Net radio\"}]")
            }
            System.setProperty("start.data", data!!.path)
        }

        @AfterClass
        @JvmStatic
        fun done() {
            System.clearProperty("start.data")
            audio?.close()
            data?.deleteRecursively()
        }
    }
}
