/*
 * Sends a GET request that fetches the device's tags and reads them from the "tags" JSON array
 * into a read-only set. Building the URI requires a device secret, and only HTTP 200 is accepted
 * as a result. The call neither sets nor clears the dirty data flag, so reading tags leaves
 * pending changes to be synced.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.net.Uri
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection
import java.util.Collections

internal class PushwizeTagsRetrieverApiCall(context: Context, preferences: PushwizePreferences) :
    PushwizeSynchronizationApiCall<Set<String>>(context, preferences) {
    override val name = "Retrieve tags"

    override val requestMethod = "GET"

    @Throws(JSONException::class)
    override fun getResultForSuccess(responseBody: String): Set<String> {
        val responseJson = JSONObject(responseBody)
        val tags: MutableSet<String> = HashSet()

        // A missing "tags" key, or an empty array, yields an empty set; duplicate tags collapse
        // into one entry.
        if (responseJson.has(JSON_KEY_TAGS)) {
            val arrayValues = responseJson.getJSONArray(JSON_KEY_TAGS)

            val tagsCount = arrayValues.length()
            if (tagsCount > 0) {
                for (i in 0..<tagsCount) {
                    tags.add(arrayValues.getString(i))
                }
            }
        }

        // Wrapped so that callers cannot change the returned set.
        return Collections.unmodifiableSet<String>(tags)
    }

    @Throws(PushwizeException::class)
    override fun buildUri(builder: Uri.Builder) {
        // The secret is checked before building the URI; without one, the call throws instead of
        // sending a request.
        val deviceSecret = deviceSecret
        if (deviceSecret == null || deviceSecret.isEmpty()) {
            // Quit if not all data available
            throw PushwizeException("Device secret is not available in Retrieve tags API call.")
        }

        super.buildUri(builder)
    }

    override fun isResponseCodeAcceptable(responseCode: Int): Boolean {
        // Unless API call returned "OK" (200) response code, we don't want to continue processing.
        return responseCode == HttpURLConnection.HTTP_OK
    }

    override fun shouldSetDirtyDataFlag(): Boolean {
        return false
    }

    override fun shouldClearDirtyDataFlagOnSuccess(): Boolean {
        return false
    }

    companion object {
        private const val JSON_KEY_TAGS = "tags"
    }
}
