/*
 * Switches the app locale and, after a switch, refreshes push tags and the SDK locale.
 * updateLanguage sets a new locale only when it differs from the current one. handleLanguageUpdate
 * starts two child coroutines in viewModelScope with no ordering between them. The first works out
 * two tag flags and runs the setPushTags flow. The second updates the SDK locale and stores the
 * current app language as the previous one.
 */
package de.valvator.android.screens.more.menu

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.valvator.android.data.DataModule
import de.valvator.android.data.SharedPrefsLanguage
import de.valvator.android.data.repositories.LanguageRepository
import de.valvator.android.data.repositories.PushwizeRepository
import java.util.Locale
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class LanguageViewModel : ViewModel() {

    fun updateLanguage(newLocale: Locale) = viewModelScope.launch {
        when (newLocale) {
            // when on a value compares with equals, so requesting a locale equal to the current
            // one only logs.
            LanguageRepository.getCurrentLocale() -> Timber.d("+++ Current Locale is already $newLocale. Will not change language.")
            else -> LanguageRepository.setLocale(newLocale)
        }
    }

    fun handleLanguageUpdate(context: Context) = viewModelScope.launch {
        launch {
            val shouldTag = PushwizeRepository.isGermanOrEnglishEnabled()
            val isLanguageChanged = isLanguageChanged()

            // At most one flag is true: German gives the German tag, English the English one, and
            // both are false when shouldTag is false.
            val resubscribeLanguage = isLanguageChanged && shouldTag
            val updateLanguage = isLanguageChanged.not() && shouldTag

            // collect() with no action runs the flow to completion and discards its values, which
            // is what triggers the tagging work.
            PushwizeRepository.setPushTags(context, resubscribeLanguage, updateLanguage).collect()
        }

        launch {
            DataModule.setSdkLocale()

            val appLanguage = SharedPrefsLanguage.appLanguage
            SharedPrefsLanguage.previousAppLanguage = appLanguage
        }
    }

    val locale: Locale get() = LanguageRepository.getCurrentLocale()
    /**
     * Result comes straight from LanguageRepository.isNotEnglish.
     */
    fun isLanguageChanged() = LanguageRepository.isNotEnglish()
}
