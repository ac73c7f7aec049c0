/*
 * Keeps the AppAuth AuthState as a nullable JSON string in its own preference file and reads the
 * access token from it on demand.
 */
package de.valvator.android.core

import de.valvator.android.R
import com.chibatching.kotpref.KotprefModel
import net.openid.appauth.AuthState
import org.json.JSONException

object SharedPrefsAuth : KotprefModel() {

    override val kotprefName: String = context.getString(R.string.shared_prefs_auth)

    var authState by nullableStringPref()

    fun getAccessToken(): String? {
        // Returns null for a missing, empty or unparsable string, and each call parses the string
        // again.
        return authState?.takeIf { it.isNotEmpty() }?.let {
            try {
                AuthState.jsonDeserialize(it).accessToken
            } catch (e: JSONException) {
                null
            }
        }
    }
}
