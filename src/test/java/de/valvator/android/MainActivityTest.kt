package de.valvator.android

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.room.Room
import com.chibatching.kotpref.Kotpref
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.welvelin.pushwize.client.android.PushwizeTestSupport
import de.valvator.android.data.DataModule
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.SharedPrefsData
import de.valvator.android.data.SharedPrefsLanguage
import de.valvator.android.data.database.BvbDatabase
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        // The app's own Firebase components (messaging included), before the backend's test set-up.
        FirebaseApp.initializeApp(app)
    }

    private val server = LornevexBackend.start()

    init {
        Kotpref.init(app)
        PushwizeTestSupport.initWorkManager(app)
        DataModule.database = Room.inMemoryDatabaseBuilder(app, BvbDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        server.close()
        DataModule.database.close()
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
        return activity
    }

    private fun selectedTab(activity: MainActivity) =
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId

    /** Out of match day the main screen opens home on the news page. */
    @Test
    fun homeOpensOnNews() {
        SharedPrefsData.isMatchDay = false
        assertEquals(R.id.navigation_news, selectedTab(start()))
    }

    /** On match day with the app in German home opens on the match day's page. */
    @Test
    fun matchDayInGermanOpensTheMatchDay() {
        SharedPrefsData.isMatchDay = true
        SharedPrefsLanguage.appLanguage = "de"
        assertEquals(R.id.navigation_matchday, selectedTab(start()))
    }

    /** Without a network the connectivity banner shows over the screen. */
    @Test
    fun offlineShowsTheBanner() {
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(false)
        val activity = start()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_connectivity_hint).visibility)
    }
}
