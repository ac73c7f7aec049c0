/*
 * Configuration fetch built on the caching API call base class, overriding its hooks for this
 * endpoint. It reads a cached remote configuration back out of global preferences and parses the
 * JSON response into PushwizeRemoteConfiguration. Each feature item becomes null when its key is
 * absent, and the property limit falls back to a constant. The call uses authentication and never
 * sets or clears the dirty-data flag. Status 200 and 304 are accepted as responses.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.net.Uri
import java.net.HttpURLConnection
import org.json.JSONException
import org.json.JSONObject

internal class PushwizeConfigurationApiCall(context: Context, preferences: PushwizeGlobalPreferences) : PushwizeCachingApiCall<PushwizeRemoteConfiguration>(context, preferences) {

    override val name: String = "Configuration"

    /**
     * Resolved once when the call is constructed, from the configuration URL held by the API
     * helper for these preferences.
     */
    override val baseUri: Uri = Uri.parse(PushwizeApiHelper.getInstance(preferences).configurationUrl)

    override fun getCachedResultItem(): PushwizeRemoteConfiguration? {
        // A stored encryption flag marks that a configuration was saved before; without it no
        // cached result is offered, even if other flags are stored.
        val encryptionEnabled = preferences.isEncryptionEnabled
        if (encryptionEnabled != null) {

            return PushwizeRemoteConfiguration(
                    location = PushwizeConfigurationItem(preferences.isLocationSendingEnabled),
                    deliveryStatistics = PushwizeConfigurationItem(preferences.isDeliveryStatisticsSendingEnabled),
                    inApp = PushwizeConfigurationItem(preferences.isInAppEnabled),
                    encryption = PushwizeEncryptionConfigurationItem(encryptionEnabled, preferences.encryptionRemotePublicKey),
                    maximumPropertyCountPerDevice = preferences.maximumPropertyCountPerDevice)
        }

        return null
    }

    override fun shouldUseAuthentication(): Boolean {
        return true
    }

    override fun shouldSetDirtyDataFlag(): Boolean {
        return false
    }

    override fun shouldClearDirtyDataFlagOnSuccess(): Boolean {
        return false
    }

    override fun isResponseCodeAcceptable(responseCode: Int): Boolean {
        // Any status other than 200 or 304 is reported as not acceptable.
        return responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED
    }

    @Throws(JSONException::class)
    override fun getResultForSuccess(responseBody: String): PushwizeRemoteConfiguration? {
        // An empty body, as a 304 response normally has, yields null rather than a parse error.
        if (responseBody.isEmpty()) {
            return null
        }

        val json = JSONObject(responseBody)
        return PushwizeRemoteConfiguration(
                location = json.getConfigurationItem(KEY_CONFIGURATION_ITEM_LOCATION),
                deliveryStatistics = json.getConfigurationItem(KEY_CONFIGURATION_ITEM_DELIVERY_STATISTICS),
                inApp = json.getConfigurationItem(KEY_CONFIGURATION_ITEM_IN_APP),
                encryption = json.getEncryptionConfigurationItem(KEY_CONFIGURATION_ITEM_ENCRYPTION),
                maximumPropertyCountPerDevice = json.getLongValueConfigurationItem(KEY_CONFIGURATION_ITEM_FIELD_PROPERTY_LIMIT, PushwizeConstants.MAXIMUM_PROPERTY_COUNT_PER_DEVICE))
    }

    private fun JSONObject.getConfigurationItem(key: String): PushwizeConfigurationItem? {
        val configurationItem = optJSONObject(key)
        // A missing key gives a null item; a present object without "enabled" gives an item with
        // false, because optBoolean defaults to false.
        return if(configurationItem != null) PushwizeConfigurationItem(configurationItem.optBoolean(KEY_CONFIGURATION_ITEM_FIELD_ENABLED)) else null
    }

    private fun JSONObject.getEncryptionConfigurationItem(key: String): PushwizeEncryptionConfigurationItem? {
        val configurationItem = optJSONObject(key)
        // optString yields "" when "publicKey" is absent, so the key is never null here.
        return if(configurationItem != null) PushwizeEncryptionConfigurationItem(configurationItem.optBoolean(KEY_CONFIGURATION_ITEM_FIELD_ENABLED), configurationItem.optString(KEY_CONFIGURATION_ITEM_FIELD_PUBLICKEY)) else null
    }

    private fun JSONObject.getLongValueConfigurationItem(key: String, fallbackValue:Long) : Long {
        // For example, {"maximumPropertyCountPerDevice": 50} gives 50, while a missing or
        // non-numeric value gives the fallback limit.
        return optLong(key, fallbackValue)
    }

    companion object {

        private const val KEY_CONFIGURATION_ITEM_LOCATION = "location"
        private const val KEY_CONFIGURATION_ITEM_DELIVERY_STATISTICS = "deliveryStatistics"
        private const val KEY_CONFIGURATION_ITEM_IN_APP = "inApp"
        private const val KEY_CONFIGURATION_ITEM_ENCRYPTION = "encryption"

        private const val KEY_CONFIGURATION_ITEM_FIELD_ENABLED = "enabled"
        private const val KEY_CONFIGURATION_ITEM_FIELD_PUBLICKEY = "publicKey"
        private const val KEY_CONFIGURATION_ITEM_FIELD_PROPERTY_LIMIT = "maximumPropertyCountPerDevice"
    }
}
