/*
 * Builds a CMPConsentTool on a Robolectric activity and records the open, close and button
 * callbacks in one list. It then opens the consent dialog and clicks its negative button. The test
 * checks the order of the callbacks and that the rejection is stored and exported.
 */
package net.norrorel.sdk.common.callbacks

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import net.norrorel.sdk.CMPConsentTool
import net.norrorel.sdk.consentlayer.model.valueObjects.CmpButtonEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class CmpCallbackWrapperTest {

    @Test
    fun recordedConsentChoiceIsHandedToTheCallbacks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calls = mutableListOf<String>()
        // lateinit lets the close callback refer to the tool, which is created in the same
        // expression that defines that callback.
        lateinit var consentTool: CMPConsentTool
        consentTool = CMPConsentTool.createInstance(
            activity, "cmp", "domain", "path", "EN", null, 5_000,
            onOpenCallback = object : OnOpenCallback {
                override fun onWebViewOpened() {
                    calls += "opened"
                }
            },
            onCloseCallback = object : OnCloseCallback {
                override fun onWebViewClosed() {
                    calls += "closed, vendor consent " +
                        consentTool.hasVendorConsent(activity, "vendor", defaultIfNoStringStored = true)
                }
            },
        ).initialize(activity)
        CmpCallbackWrapper.withButtonClickedCallback(object : OnCmpButtonClickedCallback {
            override fun onButtonClicked(event: CmpButtonEvent) {
                calls += event.name
            }
        })
        // No consent string is stored yet, so the default of true is returned.
        assertTrue(consentTool.hasVendorConsent(activity, "vendor", defaultIfNoStringStored = true))

        consentTool.openCmpConsentToolView(activity.applicationContext)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The negative button stands for rejecting everything, which shows up as the REJECT_ALL
        // button event.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Runs the callbacks posted to the main thread before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // The close callback already reads false, so the rejection is stored before the
        // view-closed callback fires.
        assertEquals(listOf("opened", "REJECT_ALL", "closed, vendor consent false"), calls)
        assertEquals("REJECT_ALL", CMPConsentTool.exportCmpString(activity))
        assertFalse(consentTool.hasVendorConsent(activity, "vendor", defaultIfNoStringStored = true))
    }
}
