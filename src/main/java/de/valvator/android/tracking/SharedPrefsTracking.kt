package de.valvator.android.tracking

import com.chibatching.kotpref.KotprefModel
import de.valvator.android.R

object SharedPrefsTracking : KotprefModel() {

    override val kotprefName: String = context.getString(R.string.shared_prefs_name_tracking)

    /** True until the home screen has been shown once. */
    var isFirstLaunch by booleanPref(true)

    /** Set once the user's notification preferences have been tracked. */
    var isPreferencesTracked by booleanPref(false)

    /** The Marketing Cloud contact key that links carry as `emid`. */
    var emid by stringPref("")
}
