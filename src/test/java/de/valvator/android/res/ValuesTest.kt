/*
 * Checks resource values that the code reaches by number, key or name: the ids pinned in
 * public_appres.xml, the language preference file and key, the bundled raw sounds, and the item
 * order of the bottom-navigation menus. Every test reads through the application context themed
 * with AppTheme.
 */
package de.valvator.android.res

import android.view.ContextThemeWrapper
import android.widget.PopupMenu
import android.widget.TextView
import de.valvator.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ValuesTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun numbersWrittenInTheCodeNameTheirResources() {
        // every pin of values/public_appres.xml holds in the linked table
        val pin = Regex("""<public type="(\w+)" name="(\w+)" id="0x([0-9a-f]{8})" />""")
        // Only lines with exactly this attribute order and spacing match the pattern; a pin
        // written any other way is skipped and not checked.
        val pins = File("src/main/res/values/public_appres.xml").readLines().mapNotNull { pin.find(it)?.destructured }
        for ((type, name, hex) in pins) {
            // Parsed through Long, because eight hex digits above 0x7fffffff overflow Int parsing;
            // toInt then keeps the low 32 bits.
            assertEquals("$type/$name", "de.valvator.android:$type/$name", context.resources.getResourceName(hex.toLong(16).toInt()))
        }
        // a format string read by number: String.format(getString(2132017489), minutes)
        assertEquals("45'", String.format(context.getString(2132017489), 45))
    }

    @Test
    fun theLanguageScreenWritesWhereTheAppReadsTheLanguage() {
        // LanguagePreferencesFragment writes pref_language_key into preference_file_key;
        // SharedPrefsApp reads app_language_key from pref_file_name, with "german"/"english"
        assertEquals(context.getString(R.string.pref_file_name), context.getString(R.string.preference_file_key))
        // The keys must match as well as the files, or a write lands under a key the reader never
        // queries.
        assertEquals(context.getString(R.string.app_language_key), context.getString(R.string.pref_language_key))
        assertEquals("german", context.getString(R.string.pref_language_value_german))
        assertEquals("english", context.getString(R.string.pref_language_value_english))
    }

    @Test
    fun soundsTheCodeNamesByUriAreBundled() {
        // NotificationChannels and NetRadioService build android.resource://<package>/raw/<name>
        for (sound in listOf("push_sound_goal_for_bvb", "push_sound_kick_off", "push_sound_line_up",
                "push_sound_matchday_start", "push_sound_news", "silence")) {
            // getIdentifier returns 0 when no raw resource has that name; the message names the
            // missing sound.
            assertNotEquals(sound, 0, context.resources.getIdentifier(sound, "raw", context.packageName))
        }
    }

    @Test
    fun everyBottomNavigationMenuHoldsThePagesItems() {
        // NavigationViewModel maps these item ids to the home pages; HomeFragment inflates the menu it picks
        val pages = listOf(R.id.navigation_news, R.id.navigation_schedule, R.id.navigation_matchday,
            R.id.navigation_services, R.id.navigation_more)
        for (menu in listOf(2131689472, R.menu.nav_title_live, R.menu.nav_title_liveticker, R.menu.nav_title_live_plus,
                R.menu.nav_title_livetickerplus, R.menu.nav_title_liveticker_plus)) {
            // PopupMenu supplies a MenuInflater and a Menu without an activity; the anchor
            // TextView is never shown.
            val popup = PopupMenu(context, TextView(context))
            popup.menuInflater.inflate(menu, popup.menu)
            // The ids must equal pages exactly and in order, so an extra, missing or reordered
            // item fails the test.
            assertEquals(pages, (0 until popup.menu.size()).map { popup.menu.getItem(it).itemId })
        }
    }
}
