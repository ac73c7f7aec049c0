/*
 * Checks HomeViewModel.defaultPage against the match-day flag and the app language, changing both
 * Kotpref values between reads on one view model.
 */
package de.valvator.android.screens.home

import com.chibatching.kotpref.Kotpref
import de.valvator.android.data.SharedPrefsData
import de.valvator.android.data.SharedPrefsLanguage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    /** The home screen opens on MATCH_DAY only on match day with the app in German; else on NEWS. */
    @Test
    fun defaultPageIsMatchDayOnlyOnMatchDayInGerman() {
        // Kotpref needs the context before the SharedPrefs models below are written.
        Kotpref.init(RuntimeEnvironment.getApplication())
        val viewModel = HomeViewModel()
        SharedPrefsData.isMatchDay = true
        SharedPrefsLanguage.appLanguage = "de"
        // defaultPage is read again after each change, so it has to follow the preferences after
        // the view model is built: MATCH_DAY needs both true and "de"; "en" or no match day gives
        // NEWS.
        assertEquals(HomePage.MATCH_DAY, viewModel.defaultPage)
        SharedPrefsLanguage.appLanguage = "en"
        assertEquals(HomePage.NEWS, viewModel.defaultPage)
        SharedPrefsData.isMatchDay = false
        SharedPrefsLanguage.appLanguage = "de"
        assertEquals(HomePage.NEWS, viewModel.defaultPage)
    }
}
