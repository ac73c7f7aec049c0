/*
 * Builds a context whose resources use a given locale. wrap also changes the process-wide default
 * locale, and from Android N the default locale list, as a side effect before deriving the new
 * context.
 */
package de.galvovio.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LocaleContextWrapper
protected constructor() : ContextWrapper(null) {
    companion object {

        @SuppressLint("NewApi")
        fun wrap(context: Context, newLocale: Locale): ContextWrapper {
            Locale.setDefault(newLocale)

            val configuration = context.resources.configuration
            val sdkInt = Build.VERSION.SDK_INT
            configuration.setLocale(newLocale)
            // From Android N the configuration also gets a one-entry locale list holding the same
            // locale.
            if (sdkInt >= Build.VERSION_CODES.N) {
                val localeList = LocaleList(newLocale)
                LocaleList.setDefault(localeList)

                configuration.setLocales(localeList)
            }

            val wrapContext = context.createConfigurationContext(configuration)
            return ContextWrapper(wrapContext)
        }
    }
}
