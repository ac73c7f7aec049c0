package de.valvator.android

import com.chibatching.kotpref.KotprefModel

/**
 * contains kotpref keys that are used in this application
 */
object SharedPrefsSplash : KotprefModel() {
    override val kotprefName: String = context.getString(R.string.shared_prefs_name_splash)

    var splashDuration by longPref(3000L)
    /**
     * Defaults to an empty string rather than null, so reads never return null.
     */
    var splashContentUrl by stringPref("")
}
