package de.valvator.android.screens.more

import android.content.DialogInterface
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.valvator.android.AppHarness
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.navController
import de.valvator.android.AppHarness.runUntil
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.SharedPrefsApp
import de.valvator.android.StartMain
import de.valvator.android.common.PrivacyUtils
import de.valvator.android.data.model.PrivacyPermission
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.SharedPrefsLanguage
import de.valvator.android.data.repositories.LanguageRepository
import de.valvator.android.screens.consentmanager.ConsentManagerActivity
import de.valvator.android.screens.debug.DebugCommonFragment
import de.valvator.android.screens.debug.DebugLoginFragment
import de.valvator.android.screens.debug.DebugPushNotificationsFragment
import de.valvator.android.screens.privacy.PrivacyFragment
import de.valvator.android.screens.privacy.PrivacyLevelDialogFragment
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The More tab of the started app (sample club: feedback, contact and FAQ links in its custom fields): the menu shows
 * its entries and each entry opens its target; the privacy level page leads on to the consent manager; the language
 * entry switches the language; ten taps on the version show the debug screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class MoreTabTest {

    // Kotpref keeps its settings object between the tests of this run: the switches made here go back
    private val language = SharedPrefsLanguage.appLanguage to SharedPrefsLanguage.previousAppLanguage

    @After
    fun stopServers() {
        SharedPrefsLanguage.appLanguage = language.first
        SharedPrefsLanguage.previousAppLanguage = language.second
        SharedPrefsDebug.isDeveloper = false
        AppHarness.closeServers()
    }

    private lateinit var main: MainActivity
    private val root get() = main.window.decorView
    private fun text(id: Int) = main.getString(id)

    private fun openMoreTab() {
        main = AppHarness.launchMain().get()
        moreTab()
    }

    private fun moreTab() {
        root.findViewsOf(BottomNavigationView::class.java).single().selectedItemId = R.id.navigation_more
        runUntil(10_000) { ComposeTaps.texts(root).takeIf { it.containsAll(links) } }
    }

    /** Back from a screen to the More tab. */
    private fun back() {
        main.navController.popBackStack()
        AppHarness.runFor(1_000)
        moreTab()
    }

    private val links get() = listOf(R.string.more_give_feedback, R.string.more_contact, R.string.more_help).map(::text)

    /** Taps the entry, lets the app answer, and goes back to the menu when it opened a screen. */
    private fun <T> tap(label: String, result: () -> T): T {
        ComposeTaps.tap(root, label)
        AppHarness.runFor(1_000)
        return result()
    }

    @Test
    fun menuShowsTheClubsEntriesAndEachOpensItsTarget() {
        openMoreTab()
        val texts = ComposeTaps.texts(root)
        listOf(R.string.more_my_language, R.string.more_my_notifications, R.string.more_give_feedback,
            R.string.more_rate_app, R.string.more_contact, R.string.more_help, R.string.more_impressum,
            R.string.more_privacy, R.string.more_licences).forEach { assertTrue("${text(it)} in $texts", text(it) in texts) }
        assertTrue("Version 3.4.4" in texts)
        // logged out: no logout entry, and no debug entries for a non-developer
        assertFalse(text(R.string.more_logout) in texts)
        assertFalse(text(R.string.back_stage) in texts)

        // links open in the browser with the club's link for the app's language
        val opened = listOf(R.string.more_give_feedback, R.string.more_contact, R.string.more_help, R.string.more_rate_app)
            .map { tap(text(it)) { shadowOf(main).nextStartedActivity.data.toString() } }
        assertTrue(opened[0], opened[0].startsWith("https://feedback.example/en"))
        assertTrue(opened[1], opened[1].startsWith("https://contact.example/en"))
        assertTrue(opened[2], opened[2].startsWith("https://faq.example/en"))
        assertEquals("market://details?id=de.valvator.android", opened[3])

        // screens open in the app
        fun screen(label: Int): Pair<Int?, String?> = tap(text(label)) {
            val entry = main.navController.currentBackStackEntry!!
            (entry.destination.id to entry.arguments?.getString("pageHandle")).also {
                back()
            }
        }
        assertEquals(R.id.notificationsFragment to null, screen(R.string.more_my_notifications))
        assertEquals(R.id.pageFragment to "bvb_imprint_EN", screen(R.string.more_impressum))
        assertEquals(R.id.pageFragment to "licences_android", screen(R.string.more_licences))
        assertEquals(R.id.privacyDialog to null, screen(R.string.more_privacy))
    }

    @Test
    fun privacyLevelPageLeadsToThePolicyAndTheConsentManagerReopens() {
        openMoreTab()
        ComposeTaps.tap(root, text(R.string.more_privacy))
        val levels = runUntil(10_000) { main.currentFragment as? PrivacyLevelDialogFragment }!!
        // the box says what ticking it adds
        assertEquals(text(R.string.privacy_level_all), levels.requireView().findViewById<CheckBox>(R.id.checkboxAll).text.toString())
        levels.requireView().findViewById<TextView>(R.id.privacyPageLink).performClick()
        val policy = runUntil(10_000) { main.currentFragment as? PrivacyFragment }!!
        policy.requireView().findViewById<Button>(R.id.button).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ConsentManagerActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("SHOW_CONSENT_AGAIN", false))
        assertTrue(main.isFinishing)
    }

    @Test
    fun acceptingTheSelectionKeepsTheMinimumAndReopensTheMainScreen() {
        val consent = listOf(SharedPrefsApp.allowPrivacyFirebaseAnalytics, SharedPrefsApp.allowPrivacyFirebaseCrashlytics,
            SharedPrefsApp.allowPrivacySmartAd)
        try {
            openMoreTab()
            ComposeTaps.tap(root, text(R.string.more_privacy))
            val levels = runUntil(10_000) { main.currentFragment as? PrivacyLevelDialogFragment }!!
            // "all" left unchecked
            levels.requireView().findViewById<Button>(R.id.buttonAcceptSelection).performClick()
            assertTrue(PrivacyUtils(main).hasAllPermissions(PrivacyPermission.MINIMUM))
            assertFalse(SharedPrefsApp.allowPrivacySmartAd)
            assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
            assertTrue(main.isFinishing)
        } finally {
            SharedPrefsApp.allowPrivacyFirebaseAnalytics = consent[0]
            SharedPrefsApp.allowPrivacyFirebaseCrashlytics = consent[1]
            SharedPrefsApp.allowPrivacySmartAd = consent[2]
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun languageEntrySwitchesToGerman() {
        openMoreTab()
        ComposeTaps.tap(root, text(R.string.more_my_language))
        val dialog = runUntil(5_000) { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }!!
        assertEquals(text(R.string.german), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        listOf(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE).map { dialog.getButton(it) }
            .forEach { assertTrue(it.text.toString(), AppHarness.labelContrast(dialog.window!!.decorView, it) >= 4.5) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHarness.runFor(1_000)
        assertEquals(Locale.GERMAN, LanguageRepository.getCurrentLocale())
    }

    @Test
    fun tenVersionTapsShowTheDebugScreens() {
        openMoreTab()
        repeat(10) { ComposeTaps.tap(root, "Version 3.4.4"); AppHarness.runFor(100) }
        runUntil(10_000) { ComposeTaps.texts(root).takeIf { text(R.string.back_stage_login) in it } }
        ComposeTaps.tap(root, text(R.string.back_stage_login))
        val debugLogin = runUntil(10_000) { main.currentFragment as? DebugLoginFragment }!!
        AppHarness.runFor(1_000)
        assertTrue(ComposeTaps.texts(debugLogin.requireView()).contains("Not Authorized"))

        for ((label, screen) in listOf(R.string.back_stage_common to DebugCommonFragment::class.java,
            R.string.back_stage_notifications to DebugPushNotificationsFragment::class.java)) {
            back()
            runUntil(10_000) { ComposeTaps.texts(root).takeIf { text(label) in it } }
            ComposeTaps.tap(root, text(label))
            val shown = runUntil(10_000) { main.currentFragment?.takeIf { screen.isInstance(it) && it.view != null } }
            assertTrue(shown != null)
            // each of the Common screen's switches says what it sets
            if (shown is DebugCommonFragment) assertTrue(shown.requireView().findViewsOf(SwitchCompat::class.java).all { it.text.isNotBlank() })
        }
    }
}
