package com.welvelin.pushwize.client.android

import android.content.Context
import android.text.TextUtils
import android.util.Log
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclass of [PushwizeSynchronizationApiCall] and responsible
 * for registering push notification installation on the Pushwize server. <br></br>
 * In the default implementation a classical registration process via the Pushwize registration API is done.
 */
class PushwizeRegistrationApiCall
/**
 * Creates and returns push notification registration API call to the Pushwize registration API.
 *
 * @param context Context to be used for accessing common push notification resources. (For example accessing the app's shared preferences.)
 * @param preferences The preferences interface for managing preferences such as registration ID and tag data.
 */
(context: Context, preferences: PushwizePreferences) : PushwizeSynchronizationApiCall<Void?>(context, preferences) {

    /**
     * Parses response from server and stores the current app version and the last full sync date.
     * @param responseBody Response returned from server.
     * @return Result of the superclass parsing.
     * @throws IOException
     * @throws JSONException
     */
    @Throws(IOException::class, JSONException::class)
    override fun getResultForSuccess(responseBody: String): Void? {
        // The superclass parses first. If it throws, the app version and sync date are not stored.
        val result = super.getResultForSuccess(responseBody)

        val pushwizePreferences = preferences as PushwizePreferences
        val currentAppVersion = PushwizeCommonUtility.getAppVersionCode(context)
        pushwizePreferences.setAppVersion(currentAppVersion)
        pushwizePreferences.setLastFullSyncDate()

        return result
    }

    override fun shouldUseAuthentication(): Boolean {
        // Authentication is used only while no device secret is stored, which is the case before
        // the first successful registration.
        return TextUtils.isEmpty(preferences.deviceSecret)
    }

    override val postBody: String
        get() {
            val postBody = JSONObject()
            val pushwizePreferences = preferences as PushwizePreferences

            val registrationId = pushwizePreferences.registrationId
            val languageTag = getDeviceLanguageTag(pushwizePreferences)
            // This is reported as false when there is no registration ID, even if push is enabled
            // in preferences.
            val pushEnabled = pushwizePreferences.isPushEnabled && !TextUtils.isEmpty(registrationId)
            val inAppEnabled = pushwizePreferences.isInAppEnabled
            val tags = pushwizePreferences.tags
            val properties = pushwizePreferences.properties

            // Putting a null value removes the key, so a missing token or language is left out of
            // the body.
            postBody.put("token", registrationId)
            postBody.put("language", languageTag)
            postBody.put("push_enabled", pushEnabled)
            postBody.put("in_app_enabled", inAppEnabled)

            // Empty tags and properties are left out of the body rather than sent as empty JSON.
            if (!tags.isEmpty()) {
                val jsonTags = JSONArray(tags)
                postBody.put("tags", jsonTags)
            }

            if (!properties.isEmpty()) {
                @Suppress("UNCHECKED_CAST")
                val jsonProperties = JSONObject(properties.toMap() as Map<*, *>)
                postBody.put("properties", jsonProperties)
            }

            // Add encryption keys to registration request if encryption is enabled
            if (PushwizeEngineUtility.isEncryptionEnabled(context)) {
                val publicKey = PushwizeEncryptionHelper.getPublicKeyStr(context)
                val authSecret = PushwizeEncryptionHelper.getAuthSecretStr(context)

                // The keys are sent only as a pair. If either one is missing, neither is sent.
                if ((publicKey != null) && (authSecret != null)) {
                    postBody.put("public_key", publicKey)
                    postBody.put("auth_secret", authSecret)
                }
            }

            return postBody.toString()
        }

    override val name: String
        /**
         * Returns name of the PushwizeSynchronizationApiCall subclass.
         *
         * @return name of the PushwizeSynchronizationApiCall subclass.
         */
        get() = "Registration"

    override fun isResponseCodeAcceptable(responseCode: Int): Boolean {
        var responseCodeAcceptable = super.isResponseCodeAcceptable(responseCode)

        if (!responseCodeAcceptable) {
            // 201 is accepted in addition to whatever codes the superclass accepts.
            responseCodeAcceptable = responseCode == 201
        }

        return responseCodeAcceptable
    }

    override fun parseHeaders(url: String?, headerFields: Map<String, List<String>>?) {
        // This is read before the secret is stored below, so every log in this method reflects the
        // state before this response.
        val useTokenCoupling = shouldUseAuthentication()
        // This is true for both null and empty header maps.
        if (headerFields?.isEmpty() != false) {
            if (useTokenCoupling && PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "There are no header fields at first registration. Device secret cannot be saved.")
            }
            return
        }

        val deviceSecretHeaderField = getHeader(headerFields, "X-PNS-Device-Secret")
        if (deviceSecretHeaderField == null || deviceSecretHeaderField.isEmpty()) {
            if (useTokenCoupling && PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "X-PNS-Device-Secret header field has no value at first registration. Device secret cannot be saved.")
            }
            return
        }

        val pushwizePreferences = preferences as PushwizePreferences
        // The secret is stored before the identifier lookup. A failed lookup below does not undo
        // it.
        pushwizePreferences.setDeviceSecret(deviceSecretHeaderField)

        try {
            val cloudMessagingClient = PushwizeCloudMessagingClient.provideClient(context, pushwizePreferences)
            val advertisingIdProvider = cloudMessagingClient.uniqueInstallationIdentifierProvider
            val advertisingId = advertisingIdProvider.getIdentifier(context)

            // A null or empty identifier leaves the previously stored one unchanged.
            if (advertisingId != null && advertisingId.isNotEmpty()) {
                pushwizePreferences.advertisingId = advertisingId
            }
        } catch (e: PushwizeConfigurationException) {
            if (useTokenCoupling && PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Unique installation identifier is not available.", e)
            }
        }
    }

    private fun getDeviceLanguageTag(pushwizePreferences: PushwizePreferences): String? {
        return getLanguageCode(pushwizePreferences.language)
    }
}
