/*
 * Unregisters a migrated device with an unauthenticated DELETE to a sync endpoint named by the
 * migrated device secret, then drops that secret from the global preferences once the call
 * succeeds.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.IOException
import org.json.JSONException

internal class DeleteMigratedAccountApiCall(
    context: Context,
    preferences: PushwizeGlobalPreferences,
    migratedDeviceSecret: String
) : PushwizeApiCall<Void?>(context, preferences) {
    override val name: String get() = "Migrated Account - Unregistration"
    override val requestMethod: String get() = "DELETE"
    /**
     * The secret is the only path variable, so buildUri adds nothing.
     */
    override val baseUri: Uri = Uri.parse("https://push-api.example/api/sync/$migratedDeviceSecret")

    override fun shouldUseAuthentication(): Boolean {
        return false
    }

    override fun buildUri(builder: Uri.Builder) {
    }

    @Throws(IOException::class, JSONException::class)
    override fun getResultForSuccess(responseBody: String): Void? {
        val result: Void? = super.getResultForSuccess(responseBody)
        if (PushwizeLog.LOG_ENABLED) {
            Log.d("Pushwize", "Migration finished, removing migratedDeviceSecret.")
        }
        // Runs only after the superclass result returns without throwing, so a failed parse leaves
        // the secret stored.
        preferences.remove("migratedDeviceSecret")
        return result
    }
}
