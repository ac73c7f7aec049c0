package net.norrorel.sdk.common.callbacks

import android.util.Log
import android.webkit.WebView

/**
 * Logs various consent-related events that may occur during a user's interaction
 * with their consent settings.
 */
interface CmpPlaceholderEventListener {

    /**
     * Logs that a vendor was accepted.
     *
     * @param view The `WebView` associated with the vendor acceptance. It can be `null`.
     */
    fun vendorAccepted(view: WebView?) {
        // Default bodies only log, so implementers override just the events they need.
        Log.d(TAG, "Vendor Accepted")
    }

    /**
     * Logs when consent settings have been updated.
     * Vendors may need to be accepted again.
     */
    fun consentUpdated() {
        Log.d(TAG, "Consent Updated: Vendor may be needed to accept again.")
    }

    /**
     * Logs when an error occurs during the consent management process.
     *
     * @param message A string describing the error that occurred. It can be `null` if no
     *                description is available.
     */
    fun errorOccurred(message: String?) {
        // A null message is formatted as the text "null".
        val text = String.format("Error Occurred: %s", message)
        Log.d(TAG, text)
    }

    companion object {
        /**
         * Kept apart from the callback wrapper's tag so the two log sources can be filtered
         * separately.
         */
        const val TAG = "CMP:Event"
    }
}
