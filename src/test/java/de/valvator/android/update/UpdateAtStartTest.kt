package de.valvator.android.update

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.R
import de.valvator.android.StartMain
import java.io.File
import java.nio.file.Files
import de.lornevex.sdk.LornevexSdk
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubserver.StubHttpServer
import stubserver.StubResponse

/**
 * The update check of the started app: a club (a copy of the sample club) whose update_config file names a minimum
 * version above this build (151) gets the forced update dialog over the main screen, with no way to cancel it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class UpdateAtStartTest {

    @After
    fun stopServers() = AppHarness.closeServers()

    @Test
    fun aMinimumAboveThisBuildForcesTheUpdate() {
        // one JVM runs every test: the data SDK's API that an earlier app built is rebuilt for this app's server
        LornevexSdk.updateEndpointConfig(LornevexSdk.endpointConfig)
        val main = AppHarness.launchMain().get()
        val dialog = runUntil(30_000) { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        assertEquals(main.getString(R.string.update_forced_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals("Please update", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
    }

    companion object {
        private val club = Files.createTempDirectory("update-club").toFile()
        private val fileHost = StubHttpServer {
            StubResponse(200, """{"daysBetweenRecommendedUpdate": 5, "daysBetweenNativeUpdate": 10,
                "messageForRecommendedUpdateDe": "Neu", "messageForRecommendedUpdateEn": "New",
                "messageForMandatoryUpdateDe": "Bitte aktualisieren", "messageForMandatoryUpdateEn": "Please update",
                "minimumVersionCodeAndroid": 152, "recommendedVersionCodeAndroid": 160}""")
        }

        @BeforeClass
        @JvmStatic
        fun club() {
            File("stubs/stubserver/lornevex/sample-club").copyRecursively(club, overwrite = true)
            File(club, "clubs/2/files/update_config.json").writeText(
                """{"handle": "update_config", "url": "${fileHost.baseUrl}update_config.json",
                   "content_type": "application/json", "updated_at": "2026-07-01T10:00:00+02:00"}"""
            )
            System.setProperty("start.data", club.path)
        }

        @AfterClass
        @JvmStatic
        fun done() {
            System.clearProperty("start.data")
            fileHost.close()
            club.deleteRecursively()
        }
    }
}
