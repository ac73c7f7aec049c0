/*
 * Reports whether the device's primary system locale is German, comparing only the language code,
 * so every German region variant counts.
 */
package de.valvator.android.common

import android.content.res.Resources
import android.os.Build
import java.util.Locale

object DeviceLanguage {

    fun isGermanLanguage(): Boolean {
        // From API 24 the configuration holds a locale list, and index 0 is the top preference.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            Resources.getSystem().configuration.locale
        }

        return locale.language == Locale.GERMAN.language
    }

}
