/*
 * API call that asks the server to clear this device's location. Its URI is the ping URL under
 * location/, followed by the device secret and then clear. Only HTTP 200 counts as success, and
 * the call neither sets nor clears the dirty-data flag.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.net.Uri
import java.net.HttpURLConnection

class PushwizeClearLocationApiCall(context: Context, preferences: PushwizeLocationPreferences)
: PushwizeApiCall<Void>(context, preferences) {
    override val name: String = "Clear location"

    override val baseUri: Uri = Uri.parse(PushwizeApiHelper.getInstance(preferences).getPingUrl("location/"))

    @Throws(PushwizeException::class)
    override fun buildUri(builder: Uri.Builder) {
        val deviceSecret = deviceSecret
        // With no secret or an empty one, building the URI fails with PushwizeException.
        if (deviceSecret == null || deviceSecret.length == 0) throw PushwizeException("Device secret is not available in clear location API call.")

        builder.appendPath(deviceSecret)
        builder.appendPath("clear")
    }

    override fun isResponseCodeAcceptable(responseCode: Int): Boolean {
        return responseCode == HttpURLConnection.HTTP_OK
    }

    override fun shouldClearDirtyDataFlagOnSuccess(): Boolean {
        return false
    }

    override fun shouldSetDirtyDataFlag(): Boolean {
        return false
    }
}
