/*
 * Persists the app language, the language in use before it, and the device's default locale in
 * their own preferences file.
 */
package de.valvator.android.data

import de.valvator.android.R
import android.annotation.SuppressLint
import com.chibatching.kotpref.KotprefModel
import com.chibatching.kotpref.gsonpref.gsonPref
import de.valvator.android.common.DeviceLanguage
import java.util.Locale

@SuppressLint("ConstantLocale")
object SharedPrefsLanguage : KotprefModel() {
    override val kotprefName: String = context.getString(R.string.shared_prefs_name_language)

    /**
     * Only used to pick defaults: a German device gives both language prefs "de", any other device
     * "en".
     */
    private val isAppInGerman by booleanPref(DeviceLanguage.isGermanLanguage())

    /**
     * Written with commit, so the value is on disk before the setter returns.
     */
    var appLanguage by stringPref(
        if (isAppInGerman) Locale.GERMAN.language else Locale.ENGLISH.language,
        commitByDefault = true
    )

    var previousAppLanguage by stringPref(
        if (isAppInGerman) Locale.GERMAN.language else Locale.ENGLISH.language,
        commitByDefault = true
    )

    /**
     * Stored as Gson JSON; the default is Locale.getDefault() as read when this object first
     * initialises.
     */
    var originalDefaultLocale by gsonPref(Locale.getDefault(), commitByDefault = true)
}
