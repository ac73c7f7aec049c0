package de.valvator.android

import com.chibatching.kotpref.KotprefModel

/**
 * contains kotpref keys that are used in this application
 */
object SharedPrefsRating : KotprefModel() {
    override val kotprefName: String = context.getString(R.string.shared_prefs_name_rating)

    var appOpenCounter by intPref(0)
    /**
     * Defaults to 0 until a popup time is stored.
     */
    var lastRatingPopupMillis by longPref(0)
}
