package de.valvator.android.data.repositories

import de.valvator.android.data.SharedPrefsLanguage
import java.util.Locale

object LanguageRepository {

    fun getCurrentLocale(): Locale = Locale.forLanguageTag(SharedPrefsLanguage.getAppLanguage())

    /**
     * Only plain "de" matches; "de-AT" or "fr" yield "en-GB".
     */
    fun getLanguageTag(): String = if (getCurrentLocale() == Locale.GERMAN) "de-DE" else "en-GB"

    fun isNotEnglish(): Boolean = SharedPrefsLanguage.getAppLanguage() != Locale.ENGLISH.language

    fun setLocale(locale: Locale) {
        // Recorded before overwriting, so the prior language survives.
        SharedPrefsLanguage.setPreviousAppLanguage(SharedPrefsLanguage.getAppLanguage())
        SharedPrefsLanguage.setAppLanguage(locale.language)
    }

}
