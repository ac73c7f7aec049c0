/*
 * Saves the LiveData's current AuthState to SharedPrefsAuth as JSON, then posts back a copy parsed
 * from that same string.
 */
package de.valvator.android.core.extensions

import androidx.lifecycle.MutableLiveData
import de.valvator.android.core.SharedPrefsAuth
import net.openid.appauth.AuthState
import org.json.JSONException
import timber.log.Timber

/**
 * Persists the current AuthState and updates the live data with the persisted state.
 */
fun MutableLiveData<AuthState>.persistAuthState() {
    try {
        val authState: AuthState? = value
        if (authState != null) {
            val jsonString = authState.jsonSerializeString()
            if (jsonString != null) {
                SharedPrefsAuth.authState = jsonString
                // postValue delivers later on the main thread, so observers get the state in the
                // same form a later stored read returns.
                postValue(AuthState.jsonDeserialize(jsonString))
            }
        }
    } catch (e: JSONException) {
        // A JSON failure is only logged and never rethrown to the caller.
        Timber.tag("Core").e(e, "Failed to set and persist AuthState")
    }
}
