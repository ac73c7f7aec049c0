package de.galvovio.core.util

import android.os.LocaleList
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.StartMain
import de.valvator.android.data.SharedPrefsLanguage
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class LocaleContextWrapperTest {

    private val defaultLocale = Locale.getDefault()
    private var language: String? = null

    /** The language setting and the default locale outlive the test in this process: both are put back. */
    @After
    fun stop() {
        language?.let { SharedPrefsLanguage.appLanguage = it }
        AppHarness.closeServers()
        Locale.setDefault(defaultLocale)
        LocaleList.setDefault(LocaleList(defaultLocale))
    }

    /** The app's activities open in the language chosen in the app, whatever the device's: German gives the German tabs. */
    @Test
    fun mainScreenShowsTheChosenLanguage() {
        language = SharedPrefsLanguage.appLanguage
        SharedPrefsLanguage.appLanguage = Locale.GERMAN.language
        val main = AppHarness.launchMain().get()

        assertEquals(Locale.GERMAN, main.resources.configuration.locales[0])
        val navigation = main.window.decorView.findViewsOf(BottomNavigationView::class.java).single()
        assertEquals(listOf("Spielplan", "Mehr"), listOf(1, 4).map { navigation.menu.getItem(it).title.toString() })
    }
}
