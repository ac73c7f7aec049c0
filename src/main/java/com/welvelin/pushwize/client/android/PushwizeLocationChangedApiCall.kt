/*
 * Builds the URI for a location-changed request. The device secret comes first, then latitude and
 * longitude, then each non-empty geotag as a "key=value" segment. Only HTTP 200 counts as success,
 * and the call neither sets nor clears the dirty-data flag.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.UnsupportedEncodingException

class PushwizeLocationChangedApiCall(context: Context, preferences: PushwizeLocationPreferences, private val pushwizeLocation: PushwizeLocation)
    : PushwizeApiCall<Void>(context, preferences) {

    /**
     * Computed once at construction from the ping URL with the "location/" suffix.
     */
    override val baseUri: Uri = Uri.parse(PushwizeApiHelper.getInstance(preferences).getPingUrl("location/"))

    override val name: String
        get() = "Location changed"

    @Throws(PushwizeException::class)
    override fun buildUri(builder: Uri.Builder) {
        val deviceSecret = deviceSecret
        // Throws before any segment is appended when the secret is null or empty.
        if (deviceSecret.isNullOrEmpty()) {
            throw PushwizeException("Device secret is not available in Location changed API call.")
        }
        builder.appendPath(deviceSecret.toString())
        // Without a location the URI holds only the secret; geotags are then skipped even if
        // present.
        pushwizeLocation.location?.let {
            builder.appendPath(it.latitude.toString())
            builder.appendPath(it.longitude.toString())
            pushwizeLocation.geotags?.let {
                val (cc, adm1, adm2, loc1, loc2, zip) = it
                builder.appendToPathEncoded("cc", cc)
                builder.appendToPathEncoded("adm1", adm1)
                builder.appendToPathEncoded("adm2", adm2)
                builder.appendToPathEncoded("loc1", loc1)
                builder.appendToPathEncoded("loc2", loc2)
                builder.appendToPathEncoded("zip", zip)
            }
        }
    }

    /**
     * Scope "cc" with value "AT" appends the segment "cc=AT". A null or empty value appends
     * nothing.
     */
    private fun Uri.Builder.appendToPathEncoded(scope: String, value: String?) {
        if (!value.isNullOrEmpty()) {
            try {
                // appendPath encodes the whole "key=value" once as a path segment.
                val keyValuePair = java.lang.String.format("%s=%s", scope, value)
                appendPath(keyValuePair)
            } catch (e: UnsupportedEncodingException) {
                if (PushwizeLog.LOG_ENABLED) {
                    Log.e("Pushwize", "Unsupported encoding when tags appended to Uri.", e)
                }
            }
        }
    }

    override fun shouldSetDirtyDataFlag(): Boolean = false

    override fun shouldClearDirtyDataFlagOnSuccess(): Boolean = false

    /**
     * Any other code, such as 204, is rejected.
     */
    override fun isResponseCodeAcceptable(responseCode: Int): Boolean = responseCode == 200
}
