package de.valvator.android.screens.splash

import android.os.Looper
import androidx.room.Room
import com.chibatching.kotpref.Kotpref
import de.valvator.android.MainActivity
import de.valvator.android.R
import de.valvator.android.SharedPrefsConsent
import de.valvator.android.SharedPrefsSplash
import de.valvator.android.data.DataModule
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.SharedPrefsLanguage
import de.valvator.android.data.database.BvbDatabase
import de.valvator.android.screens.consentmanager.ConsentManagerActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    init {
        Kotpref.init(RuntimeEnvironment.getApplication())
    }

    /** On the first start the consent screen comes before anything else. */
    @Test
    fun consentNotGivenOpensTheConsentScreen() {
        SharedPrefsConsent.wasConsentManagerShownAfterUpdate = false
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(ConsentManagerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** With consent given the splash stays for the backend's duration (5 s for the sample club), then starts the main screen once. */
    @Test
    fun consentGivenShowsTheSplashThenTheMainScreenOnce() = withSettledSplash { controller ->
        val shadow = shadowOf(controller.get())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_900))
        assertNull(shadow.nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name, shadow.nextStartedActivity.component?.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_000))
        assertNull(shadow.nextStartedActivity)
    }

    /** Recreating the splash (e.g. on rotation) leaves no pending start behind: the main screen still starts once. */
    @Test
    fun recreatedSplashStartsTheMainScreenOnce() = withSettledSplash { controller ->
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_000))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var mainStarts = 0
        while (true) {
            val started = app.nextStartedActivity ?: break
            if (started.component?.className == MainActivity::class.java.name) mainStarts++
        }
        assertEquals(1, mainStarts)
    }

    /** The splash with consent given on the sample club's backend, run until the backend's duration (5 s) came in. */
    private fun withSettledSplash(block: (ActivityController<SplashActivity>) -> Unit) {
        val server = LornevexBackend.start()
        DataModule.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BvbDatabase::class.java)
            .allowMainThreadQueries().build()
        try {
            SharedPrefsConsent.wasConsentManagerShownAfterUpdate = true
            val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline &&
                (SharedPrefsSplash.splashDuration != 5_000L || System.currentTimeMillis() < settledAt())) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            block(controller)
        } finally {
            server.close()
            DataModule.database.close()
        }
    }

    /** The app's language (switched in the menu) decides the texts of every screen, whatever the device's. */
    @Test
    fun languageSwitchGivesGermanTexts() {
        SharedPrefsConsent.wasConsentManagerShownAfterUpdate = false
        SharedPrefsLanguage.appLanguage = "de"
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("Keine Verbindung", activity.getString(R.string.msg_live_not_available))
        SharedPrefsLanguage.appLanguage = "en"
        val english = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("No connection", english.getString(R.string.msg_live_not_available))
    }

    private var firstSeen = 0L

    /** Half a second after the backend's duration first showed, so that the splash content has come too. */
    private fun settledAt(): Long {
        if (firstSeen == 0L) firstSeen = System.currentTimeMillis()
        return firstSeen + 500
    }
}
