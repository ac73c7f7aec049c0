package de.valvator.android.screens.more

import android.os.Looper
import de.valvator.android.data.DataModule
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.SharedPrefsLanguage
import de.valvator.android.screens.more.menu.MoreMenuClickListener
import de.valvator.android.screens.more.menu.MoreMenuContent
import de.valvator.android.screens.more.menu.MoreMenuContent.*
import de.valvator.android.screens.more.menu.MoreMenuViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The More menu: which entries show (custom-field links, login state, developer flag), where the imprint leads by
 * language, and which action each entry starts.
 */
@RunWith(RobolectricTestRunner::class)
class MoreMenuViewModelTest {

    private val server = MoreTestBackend.start()

    @After
    fun tearDown() {
        server.close()
        DataModule.database.close()
    }

    private val always = setOf(LANGUAGE, NOTIFICATIONS, APP_RATING, IMPRINT, PRIVACY, LICENCES, VERSION)

    @Test
    fun entriesFollowTheLinksTheLoginAndTheDeveloperFlag() {
        SharedPrefsDebug.isDeveloper = false
        val viewModel = MoreMenuViewModel()

        viewModel.onLoginStateChanged(false)
        // The club has feedback and FAQ links but no contact link.
        val loggedOut = MoreTestBackend.awaitValue({ viewModel.visibleItems.value }) { it.contains(FEEDBACK) }
        assertEquals(always + FEEDBACK + FAQ, loggedOut)
        assertEquals(true, viewModel.textFor(FAQ).startsWith("https://faq.example/"))

        viewModel.onLoginStateChanged(true)
        val loggedIn = MoreTestBackend.awaitValue({ viewModel.visibleItems.value }) { it.contains(LOGOUT) }
        assertEquals(always + FEEDBACK + FAQ + LOGOUT, loggedIn)

        viewModel.enableDebugMode()
        // The flag is posted to the main thread; the rebuild after it reads it.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.onLoginStateChanged(true)
        val developer = MoreTestBackend.awaitValue({ viewModel.visibleItems.value }) { it.contains(DEBUG_LOGIN) }
        assertEquals(loggedIn + DEBUG_COMMON + DEBUG_NOTIFICATION + DEBUG_LOGIN, developer)
        assertEquals(true, SharedPrefsDebug.isDeveloper)
    }

    @Test
    fun imprintFollowsTheLanguageAndLinksHaveNoDestination() {
        val viewModel = MoreMenuViewModel()
        SharedPrefsLanguage.appLanguage = "de"
        assertEquals("bvb_impressum", viewModel.directionsFor(IMPRINT)!!.arguments.getString("pageHandle"))
        SharedPrefsLanguage.appLanguage = "en"
        assertEquals("bvb_imprint_EN", viewModel.directionsFor(IMPRINT)!!.arguments.getString("pageHandle"))
        assertEquals(null, viewModel.directionsFor(FEEDBACK))
    }

    @Test
    fun eachEntryStartsItsAction() {
        val started = mutableListOf<String>()
        val listener = MoreMenuClickListener().apply {
            setWebViewAction { started += "web $it" }
            setNavControllerAction { started += "nav $it" }
            setVersionAction { started += "version" }
            setLogoutAction { started += "logout" }
            setAppRatingAction { started += "rating" }
            setLanguageAction { started += "language" }
        }
        listOf(FEEDBACK, LANGUAGE, IMPRINT, VERSION, LOGOUT, APP_RATING).forEach(listener::handleMenuItem)
        assertEquals(listOf("web FEEDBACK", "language", "nav IMPRINT", "version", "logout", "rating"), started)
    }
}
