/*
 * Stand-in for the consent management platform's SDK (net.norrorel.sdk.CMPConsentTool), outside code that no
 * registry serves. Plain: in place of the platform's consent layer it asks "accept all or reject all" in a dialog,
 * records the choice on the device and hands it to the callbacks registered in CmpCallbackWrapper.
 */
package net.norrorel.sdk

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import net.norrorel.sdk.common.callbacks.CmpCallbackWrapper
import net.norrorel.sdk.common.callbacks.OnCMPNotOpenedCallback
import net.norrorel.sdk.common.callbacks.OnCloseCallback
import net.norrorel.sdk.common.callbacks.OnErrorCallback
import net.norrorel.sdk.common.callbacks.OnOpenCallback
import net.norrorel.sdk.consentlayer.model.valueObjects.CmpButtonEvent

class CMPConsentTool private constructor(private val context: Context) {

    private var activity: Activity? = null

    /**
     * The consent layer opens over [activity].
     */
    fun initialize(activity: Activity): CMPConsentTool {
        this.activity = activity
        return this
    }

    /**
     * Opens the consent layer; without a live activity to open it over, the not-opened callback is told.
     */
    fun openCmpConsentToolView(context: Context) {
        val activity = activity?.takeUnless { it.isFinishing }
        if (activity == null) {
            CmpCallbackWrapper.onNotOpenActionCallback.onCMPNotOpened()
            return
        }
        AlertDialog.Builder(activity)
            .setTitle("Privacy")
            .setMessage("This app and its partners store and read data on your device.")
            .setCancelable(false)
            .setPositiveButton("Accept all") { _, _ -> record(CmpButtonEvent.ACCEPT_ALL) }
            .setNegativeButton("Reject all") { _, _ -> record(CmpButtonEvent.REJECT_ALL) }
            .show()
        CmpCallbackWrapper.onOpenCallback.onWebViewOpened()
    }

    private fun record(event: CmpButtonEvent) {
        preferences(context).edit().putString(KEY_CONSENT, event.name).commit()
        CmpCallbackWrapper.onCmpButtonClickedCallback.onButtonClicked(event)
        CmpCallbackWrapper.onCloseCallback.onWebViewClosed()
    }

    /**
     * Whether the recorded choice lets [vendorName] in; before any choice, [defaultIfNoStringStored].
     */
    fun hasVendorConsent(context: Context, vendorName: String, defaultIfNoStringStored: Boolean): Boolean {
        val stored = exportCmpString(context) ?: return defaultIfNoStringStored
        return stored == CmpButtonEvent.ACCEPT_ALL.name
    }

    fun exportCmpString(): String? = exportCmpString(context)

    companion object {
        private const val KEY_CONSENT = "consent"

        private fun preferences(context: Context) =
            context.applicationContext.getSharedPreferences("cmp_consent", Context.MODE_PRIVATE)

        /**
         * The platform's account, domain and language are not used here. The callbacks given replace those
         * registered before; a null one keeps it.
         */
        fun createInstance(
            context: Context,
            cmpId: String,
            domain: String,
            domainPath: String,
            language: String,
            appName: String?,
            callbackTimeout: Int,
            onOpenCallback: OnOpenCallback? = null,
            onCloseCallback: OnCloseCallback? = null,
            onCMPNotOpenedCallback: OnCMPNotOpenedCallback? = null,
            onErrorCallback: OnErrorCallback? = null,
        ): CMPConsentTool {
            CmpCallbackWrapper
                .withOpenCallback(onOpenCallback)
                .withCloseCallback(onCloseCallback)
                .withNotOpenCallback(onCMPNotOpenedCallback)
                .withErrorCallback(onErrorCallback)
            return CMPConsentTool(context.applicationContext)
        }

        /**
         * The recorded choice, or null before the user made one.
         */
        fun exportCmpString(context: Context): String? = preferences(context).getString(KEY_CONSENT, null)
    }
}
