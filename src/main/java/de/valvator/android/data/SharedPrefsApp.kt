/*
 * Keeps app-wide flags in a named preference file: first launch, true until set, and opening links
 * externally.
 */
package de.valvator.android.data

import de.valvator.android.R
import com.chibatching.kotpref.KotprefModel

object SharedPrefsApp : KotprefModel() {

    override val kotprefName: String = context.getString(R.string.shared_prefs_app)

    var isFirstLaunch by booleanPref(true)

    var shouldOpenLinksExternal by booleanPref(false)
}
