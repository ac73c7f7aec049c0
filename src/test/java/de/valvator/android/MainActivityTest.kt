package de.valvator.android

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkBuilder
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.lornevex.sdk.LornevexSdk
import de.valvator.android.AppHarness.findViewsOf
import de.valvator.android.AppHarness.currentFragment
import de.valvator.android.AppHarness.homePage
import de.valvator.android.AppHarness.navController
import de.valvator.android.AppHarness.texts
import de.valvator.android.data.SharedPrefsData
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.SharedPrefsLanguage
import de.valvator.android.data.sdk.EndpointConfiguration
import de.valvator.android.data.workers.DailyAlarmWorker
import de.valvator.android.screens.home.HomePage
import de.valvator.android.screens.matchday.CountdownFragment
import de.valvator.android.screens.more.menu.LanguageViewModel
import de.valvator.android.screens.news.NewsFullscreenFragment
import de.valvator.android.screens.schedule.ScheduleFragment
import de.valvator.android.screens.schedule.ScheduleViewModel
import de.valvator.android.screens.web.WebFragment
import de.valvator.android.tracking.model.Source
import java.io.File
import java.nio.file.Files
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.lornevex.LornevexStubServer
import stubserver.pushwize.PushwizeStubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = StartMain.StartApplication::class)
class MainActivityTest {

    @After
    fun stop() {
        SharedPrefsData.isMatchDay = false
        SharedPrefsSalesforce.isEnabled = false
        SharedPrefsLanguage.appLanguage = "en"
        SharedPrefsLanguage.previousAppLanguage = "en"
        AppHarness.closeServers()
    }

    private val MainActivity.navigation get() = window.decorView.findViewsOf(BottomNavigationView::class.java).single()

    /**
     * Consent given, no match day, online: the main screen opens home on its news tab, with no connectivity banner; a
     * tap on another tab shows that tab's page.
     */
    @Test
    fun homeOpensOnNews() {
        val main = AppHarness.launchMain().get()
        assertEquals("News", main.navigation.menu.findItem(main.navigation.selectedItemId).title)
        assertTrue(main.homePage is NewsFullscreenFragment)
        assertEquals("Match day", main.navigation.menu.findItem(R.id.navigation_matchday).title)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_connectivity_hint).visibility)
        assertTrue(AppHarness.openTab(main, R.id.navigation_schedule) is ScheduleFragment)
        // back from a screen opened over home returns to the tab the user was on
        main.navController.navigate(MainGraphDirections.notificationsAction())
        AppHarness.runFor(1_000)
        main.navController.popBackStack()
        assertTrue(AppHarness.runUntil(5_000) { main.homePage?.takeIf { it.isResumed } } is ScheduleFragment)
    }

    /**
     * The main screen's start creates the notification channels, enqueues the daily alarm, preloads the schedule,
     * asks for the update config (on resume), and initialises the login that the backend enables (activate_login, which
     * the splash stores): home then shows the login menu.
     */
    @Test
    fun startSetsUpChannelsAlarmScheduleUpdateCheckAndLogin() {
        SharedPrefsSalesforce.isEnabled = true
        val main = AppHarness.launchMain().get()
        val channels = main.getSystemService(NotificationManager::class.java).notificationChannels.map { it.name.toString() }
        assertTrue(main.getString(R.string.badge_notification_news_label) in channels)
        assertTrue(WorkManager.getInstance(main).getWorkInfosByTag(DailyAlarmWorker::class.java.name).get().isNotEmpty())
        assertTrue(ViewModelProvider(main)[ScheduleViewModel::class.java].uiState.value.scheduleItems.isNotEmpty())
        assertTrue(AppHarness.server<LornevexStubServer>().requests.any { it.startsWith("clubs/2/files/update_config") })
        assertEquals("Liveticker+", main.navigation.menu.findItem(R.id.navigation_matchday).title)
        assertNotNull(AppHarness.runUntil(10_000) {
            AppHarness.server<PushwizeStubServer>().registrations.values.firstOrNull { it.pushEnabled }
        })
    }

    /** The in-app web page (WebFragment) opens in the main screen, and its file chooser gets the file the user picked. */
    @Test
    fun webPageFileChooserGetsThePickedFile() {
        val main = AppHarness.launchMain().get()
        main.navController.navigate(MainGraphDirections.toWebDirections("https://club.example/form", 1))
        AppHarness.runFor(1_000)
        assertTrue(main.currentFragment is WebFragment)
        var picked: List<Uri>? = null
        main.filePathCallback = ValueCallback { picked = it?.toList() }
        val file = Uri.parse("content://files/photo.jpg")
        shadowOf(main).callOnActivityResult(328, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), picked)
        assertNull(main.filePathCallback)
    }

    /** A start on match day stores it from the backend's launch info; the next start in German opens the match day. */
    @Test
    fun matchDayInGermanOpensTheMatchDay() {
        val data = Files.createTempDirectory("match-day").toFile()
        File("stubs/stubserver/lornevex/sample-club").copyRecursively(data)
        val launch = File(data, "clubs/2/launch_screen.json")
        val today = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        launch.writeText(launch.readText().replace("2026-08-29T15:30:00+02:00", today))
        SharedPrefsDebug.baseUrl = LornevexStubServer(data).also { StartMain.servers += it }.baseUrl
        LornevexSdk.updateEndpointConfig(EndpointConfiguration())
        SharedPrefsLanguage.appLanguage = "de"
        SharedPrefsLanguage.previousAppLanguage = "de"

        AppHarness.launchMain()
        assertTrue(SharedPrefsData.isMatchDay)
        val main = AppHarness.launchMain().get()
        assertEquals(R.id.navigation_matchday, main.navigation.selectedItemId)
        assertTrue(main.homePage is CountdownFragment)
        data.deleteRecursively()
    }

    /** Without a network the banner tells so. */
    @Test
    fun offlineShowsTheConnectivityBanner() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val main = AppHarness.launchMain().get()
        val banner = main.findViewById<View>(R.id.ll_connectivity_hint)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(listOf("No connection", "Please check your network connection."), texts(banner))
    }

    /**
     * A deep link or push naming a home page (built as DeepLinkActivity builds it) opens that tab; a push's web
     * address (`url`) opens that page in the browser.
     */
    @Test
    fun deepLinkOpensTheNamedPage() {
        val app = RuntimeEnvironment.getApplication()
        val link = NavDeepLinkBuilder(app)
            .setGraph(R.navigation.graph_nav)
            .setDestination(R.id.home_fragment)
            .setArguments(bundleOf("homePage" to HomePage.SCHEDULE, "source" to Source.URL, "urlScheme" to "club://schedule"))
            .setComponentName(MainActivity::class.java)
            .createTaskStackBuilder().editIntentAt(0)!!
        val main = AppHarness.launchMain(link).get()
        assertEquals(R.id.navigation_schedule, main.navigation.selectedItemId)
        assertTrue(main.homePage is ScheduleFragment)

        val push = Intent(app, MainActivity::class.java).putExtra("url", "https://club.example/tickets")
        val web = shadowOf(AppHarness.launchMain(push).get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("/tickets", web.data?.path)
    }

    /** The language chosen in the menu (then the app restarts) gives German texts on the main screen and is handled once. */
    @Test
    fun languageSwitchGivesGermanTexts() {
        LanguageViewModel().updateLanguage(Locale.GERMAN)
        val main = AppHarness.launchMain().get()
        assertEquals("Spielplan", main.navigation.menu.findItem(R.id.navigation_schedule).title)
        assertEquals("Mehr", main.navigation.menu.findItem(R.id.navigation_more).title)
        assertEquals("de", SharedPrefsLanguage.previousAppLanguage)
    }
}
