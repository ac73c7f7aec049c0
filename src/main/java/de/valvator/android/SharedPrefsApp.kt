package de.valvator.android

import com.chibatching.kotpref.KotprefModel

import de.valvator.android.common.DeviceLanguage
import de.valvator.android.data.SharedPrefsLanguage
import java.util.Locale

object SharedPrefsApp : KotprefModel() {

    override val kotprefName: String = context.getString(R.string.pref_file_name)

    /** General app **/
    var shouldForceHomePage by booleanPref(default = true)
    /**
     * Defaults to true, so a fresh install or cleared data reads as a first launch.
     */
    var isFirstLaunch by booleanPref(true)

    var shouldOpenLinksExternal by booleanPref(false)
    /**
     * The device language is read when the object is first initialised. It only supplies the
     * default while nothing has been stored for the key.
     */
    /** The app shows German (the language the app is set to, SharedPrefsLanguage; switched from the menu). */
    val isAppInGerman: Boolean get() = SharedPrefsLanguage.appLanguage == Locale.GERMAN.language
    var appLanguage by stringPref(default = if (DeviceLanguage.isGermanLanguage()) "german" else "english", key = R.string.app_language_key)

    /** Analytics and privacy **/
    var allowPrivacyFirebaseCrashlytics by booleanPref(default = false)
    var allowPrivacyFirebaseAnalytics by booleanPref(default = false)
    var allowPrivacySmartAd by booleanPref(default = false)
}
