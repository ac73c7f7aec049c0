package de.valvator.android.data.repositories

import de.valvator.android.data.SharedPrefsLanguage
import java.util.Locale

object LanguageRepository {

    fun getCurrentLocale(): Locale = Locale.forLanguageTag(SharedPrefsLanguage.appLanguage)

    /**
     * Only plain "de" matches; "de-AT" or "fr" yield "en-GB".
     */
    fun getLanguageTag(): String = if (getCurrentLocale() == Locale.GERMAN) "de-DE" else "en-GB"

    fun isNotEnglish(): Boolean = SharedPrefsLanguage.appLanguage != Locale.ENGLISH.language

    /** True from a switch of the app language until the switch is handled (previousAppLanguage catches up). */
    fun isLanguageChanged(): Boolean = SharedPrefsLanguage.appLanguage != SharedPrefsLanguage.previousAppLanguage

    fun setLocale(locale: Locale) {
        // Recorded before overwriting, so the prior language survives.
        SharedPrefsLanguage.previousAppLanguage = SharedPrefsLanguage.appLanguage
        SharedPrefsLanguage.appLanguage = locale.language
    }

}
