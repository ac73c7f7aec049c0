/*
 * Describes the HTTP request that uploads a batch of delivery statuses. The URI is the ping URL
 * for "delivery/" with the device secret appended as a further path segment, and the body is a
 * JSON array holding each status's toJson. Only a 200 response counts as success, and the call
 * neither sets nor clears the dirty-data flag.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.net.Uri

import org.json.JSONArray

class PushwizeDeliveryStatisticsSynchronizationApiCall(context: Context, preferences: PushwizeGlobalPreferences, private val deliveryStatuses: List<PushwizeDeliveryStatisticsStatus>) : PushwizeApiCall<Void?>(context, preferences) {

    override val baseUri: Uri
        get() = Uri.parse(PushwizeApiHelper.getInstance(preferences).getPingUrl("delivery/"))

    /**
     * A missing or empty secret raises PushwizeException while the URI is being built, so no
     * request goes out.
     */
    override fun buildUri(uriBuilder: Uri.Builder) {
        val deviceSecret = this.deviceSecret
        if (deviceSecret.isNullOrEmpty()) {
            throw PushwizeException("Device secret is not available in " + name + " API call.")
        }
        uriBuilder.appendPath(deviceSecret)
    }

    override val name: String
        get() = "Delivery statistics synchronization"

    override val postBody: String
        get() {
        val result = JSONArray()
        for (deliveryStatus in deliveryStatuses) {
            result.put(deliveryStatus.toJson())
        }
        return result.toString()
        }

    /**
     * Any other code, 201 and 204 included, is not accepted.
     */
    override fun isResponseCodeAcceptable(responseCode: Int): Boolean {
        return responseCode == 200
    }

    override fun shouldClearDirtyDataFlagOnSuccess(): Boolean {
        return false
    }

    override fun shouldSetDirtyDataFlag(): Boolean {
        return false
    }
}
