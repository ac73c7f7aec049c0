/*
 * Runs ConsentManagerActivity as on a first start, checks the label contrast of both dialog
 * buttons, accepts, and then checks the stored flags and the activity started next. The servers
 * that AppHarness opened are closed after the test.
 */
package de.valvator.android.screens.consentmanager

import android.app.AlertDialog
import android.content.DialogInterface
import de.valvator.android.AppHarness
import de.valvator.android.SharedPrefsConsent
import de.valvator.android.StartMain
import de.valvator.android.screens.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class ConsentManagerActivityTest {

    @After
    fun stop() = AppHarness.closeServers()

    /**
     * On the first start the consent layer asks, its buttons readable on the dialog; the answer is stored and the app
     * restarts into the splash.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun consentGivenRestartsIntoTheSplash() {
        // Clearing the flag makes the activity show the consent dialog.
        SharedPrefsConsent.wasConsentManagerShownAfterUpdate = false
        val consent = Robolectric.buildActivity(ConsentManagerActivity::class.java).setup().get()
        // Gives the activity time to show the dialog before getLatestAlertDialog looks for it.
        AppHarness.runFor(500)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE).map { dialog.getButton(it) }
            .forEach { assertTrue(it.text.toString(), AppHarness.labelContrast(dialog.window!!.decorView, it) >= 4.5) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the answer be stored and the next activity be started before the checks run.
        AppHarness.runFor(1_000)
        assertTrue(SharedPrefsConsent.wasConsentManagerShownAfterUpdate)
        assertTrue(SharedPrefsConsent.hasConsentFirebaseAnalytics)
        // nextStartedActivity is the intent the activity started, taken from its shadow; only its
        // component class is compared.
        assertEquals(SplashActivity::class.java.name, shadowOf(consent).nextStartedActivity.component?.className)
    }
}
