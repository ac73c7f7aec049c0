/*
 * Keeps three long values in their own named preference file, and each one reads 0 until first
 * written.
 */
package de.valvator.android.data

import de.valvator.android.R
import com.chibatching.kotpref.KotprefModel

object SharedPrefsAppUpdate : KotprefModel() {

    override val kotprefName: String = context.getString(R.string.shared_prefs_app_update)

    var lastUserDecline by longPref(0)
    var lastRecommendedPopUp by longPref(0)
    var lastNativePopUp by longPref(0)
}
