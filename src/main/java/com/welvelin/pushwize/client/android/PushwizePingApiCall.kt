/*
 * Builds and describes the ping request to the Pushwize backend. The base address comes from
 * PushwizeApiHelper's ping URL for "ping/". buildUri appends the stored device secret as a path
 * segment and throws PushwizeException when that secret is null or empty. The call neither sets
 * nor clears the dirty-data flag, and only HTTP 200 counts as an acceptable response.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.net.Uri
import java.net.HttpURLConnection

/**
 * Makes the ping() call to the Pushwize backend.
 */
class PushwizePingApiCall(context: Context, preferences: PushwizePreferences) :
    PushwizeApiCall<Void?>(context, preferences) {
    override val baseUri: Uri
        /**
         * Returns the base URL of the call.
         *
         * @return The base URL of the call
         */
        get() = Uri.parse(
            PushwizeApiHelper.getInstance(preferences).getPingUrl(
                "ping/"
            )
        )

    @Throws(PushwizeException::class)
    override fun buildUri(builder: Uri.Builder) {
        val deviceSecretStored: String? = deviceSecret

        if (deviceSecretStored == null || deviceSecretStored.isEmpty()) {
            throw PushwizeException("Device secret is not available in Ping API call.")
        }

        builder.appendPath(deviceSecretStored)
    }

    override fun shouldClearDirtyDataFlagOnSuccess(): Boolean {
        return false
    }

    override fun shouldSetDirtyDataFlag(): Boolean {
        return false
    }

    override val name: kotlin.String
        get() = "Ping"

    override fun isResponseCodeAcceptable(responseCode: Int): Boolean {
        return responseCode == HttpURLConnection.HTTP_OK
    }
}
