package de.valvator.android.data

import de.valvator.android.R
import com.chibatching.kotpref.KotprefModel

/**
 * The app's data flags: whether the launch info last said match day (the home screen's default page reads it), and
 * how often the selfie camera was opened (its swipe hint reads it).
 */
object SharedPrefsData : KotprefModel() {
    override val kotprefName: String = context.getString(R.string.shared_prefs_data)

    var isMatchDay by booleanPref(false)

    var cameraAccessCount by intPref(0)
}
