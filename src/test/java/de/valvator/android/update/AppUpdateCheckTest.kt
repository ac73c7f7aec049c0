/*
 * Exercises AppUpdateCheck against a LornevexStubServer whose file entry for update_config points
 * at a second local HTTP server, which answers every request with the current `config` string.
 * Each test assigns `config`, then calls start(), which builds a themed AppCompatActivity, runs
 * checkForUpdates and pumps the main looper until a condition yields a value or time runs out.
 * setUp must run first, since it initialises Kotpref, Firebase and the SDK and writes the file
 * entry. The dialog tests read the title and the negative button, and the store test watches the
 * timestamps in SharedPrefsAppUpdate.
 */
package de.valvator.android.update

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.chibatching.kotpref.Kotpref
import de.lornevex.sdk.LornevexSdk
import de.lornevex.sdk.config.EndpointConfiguration
import de.lornevex.sdk.config.LogLevel
import de.lornevex.sdk.config.SdkConfiguration
import de.lornevex.sdk.config.SigningConfiguration
import de.valvator.android.R
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.SharedPrefsAppUpdate
import java.io.File
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubHttpServer
import stubserver.StubResponse
import stubserver.lornevex.LornevexStubServer

/**
 * The update check at the start: the backend's update_config file (the build is 151) decides between a forced
 * update, a recommended one and none.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckTest {

    /**
     * A fresh directory per test, so the file entries written for one test never reach the backend
     * of another.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * fileHost reads this var on each request, so a test only has to assign it before start() for
     * the check to fetch that JSON.
     */
    private var config = ""
    /**
     * Created with the instance, so its baseUrl already exists when setUp writes it into the file
     * entry.
     */
    private val fileHost = StubHttpServer { StubResponse(200, config) }
    private lateinit var backend: LornevexStubServer

    @Before
    fun setUp() {
        // Kotpref has to be initialised before SharedPrefsAppUpdate is read or written in the
        // tests below.
        Kotpref.init(context)
        // The path carries the club id 2, the same id that EndpointConfiguration is given below.
        val files = File(folder.root, "clubs/2/files").apply { mkdirs() }
        File(files, "update_config.json").writeText(
            """{"handle": "update_config", "url": "${fileHost.baseUrl}update_config.json",
               "content_type": "application/json", "updated_at": "2026-07-01T10:00:00+02:00"}"""
        )
        // The backend is rooted at the temporary folder, where the update_config entry was just
        // written.
        backend = LornevexStubServer(folder.root)
        LornevexBackend.initFirebase(context)
        // Points the SDK at the stub backend for club 2, so the update check fetches its file list
        // from there.
        LornevexSdk.initialize(
            context, SdkConfiguration(context), EndpointConfiguration(backend.baseUrl, 2),
            SigningConfiguration("device-1", "sample-secret"), Locale.ENGLISH, LogLevel.NONE
        )
        // Marks the SDK as online and applies its endpoint config again before any check runs.
        LornevexSdk.setConnected(true)
        LornevexSdk.updateEndpointConfig(LornevexSdk.endpointConfig)
    }

    @After
    fun tearDown() {
        backend.close()
        fileHost.close()
    }

    @Test
    fun aBuildBelowTheMinimumGetsTheForcedDialogWithoutCancel() {
        // Build 151 is below the minimum of 152, so the forced case applies even though a
        // recommended version exists too.
        config = config(minimum = 152, recommended = 160)
        val dialog = startAndAwaitDialog()
        assertEquals(context.getString(R.string.update_forced_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // A hidden negative button means the dialog offers no way to cancel.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
    }

    @Test
    fun aNewerRecommendedVersionGetsTheCancellableDialogAndItsDaysStartNow() {
        // 151 meets the minimum of 100 but is below the recommended 160, so the check shows the
        // cancellable recommended dialog.
        config = config(minimum = 100, recommended = 160)
        val before = System.currentTimeMillis()
        val dialog = startAndAwaitDialog()
        assertEquals(context.getString(R.string.update_recommended_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        // Showing the dialog stores its time, which cannot be earlier than the time taken just
        // before start.
        assertTrue(SharedPrefsAppUpdate.lastRecommendedPopUp >= before)
    }

    /**
     * Only the two Android version codes change between tests; daysBetweenNativeUpdate of 10 is
     * what the store test relies on.
     */
    private fun config(minimum: Int, recommended: Int) =
        """{"daysBetweenRecommendedUpdate": 5, "daysBetweenNativeUpdate": 10,
            "messageForRecommendedUpdateDe": "Neu", "messageForRecommendedUpdateEn": "New",
            "messageForMandatoryUpdateDe": "Bitte aktualisieren", "messageForMandatoryUpdateEn": "Please update",
            "minimumVersionCodeAndroid": $minimum, "recommendedVersionCodeAndroid": $recommended}"""

    @Test
    fun atTheRecommendedVersionTheStoreIsAskedWithoutADialogOnceItsDaysArePast() {
        // With recommended equal to build 151 there is nothing to recommend, so no dialog appears
        // and the store path is taken instead.
        config = config(minimum = 100, recommended = 151)
        val before = System.currentTimeMillis()
        // takeIf turns false into null, so start keeps polling until the native timestamp is at or
        // after `before`.
        assertEquals(true, start(20_000) { (SharedPrefsAppUpdate.lastNativePopUp >= before).takeIf { it } })
        assertNull(ShadowDialog.getLatestDialog())
        // within its ten days the store is not asked again
        SharedPrefsAppUpdate.lastNativePopUp = before - 1
        // The condition never yields a value, so start runs the full 8 seconds and gives a second
        // check time to act.
        start(8_000) { null }
        // One millisecond ago is well inside ten days, so an unchanged timestamp shows the store
        // was not asked again.
        assertEquals(before - 1, SharedPrefsAppUpdate.lastNativePopUp)
    }

    /**
     * Fails with a message if no AlertDialog appears within 20 seconds.
     */
    private fun startAndAwaitDialog(): AlertDialog = start(20_000) { ShadowDialog.getLatestDialog() as? AlertDialog } ?: error("no update dialog")

    /**
     * Returns the first non-null value of `until`, or null once `millis` of wall-clock time have
     * passed.
     */
    private fun <T> start(millis: Long, until: () -> T?): T? {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because AppCompat widgets and dialogs need an AppCompat
        // theme.
        controller.get().setTheme(R.style.AppTheme)
        controller.setup()
        AppUpdateCheck(controller.get()).checkForUpdates()
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            // Runs the work posted to the main thread, such as the dialog being shown, before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle()
            until()?.let { return it }
            // Sleeping in real time gives the background network work time to finish between
            // polls.
            Thread.sleep(50)
        }
        return null
    }
}
