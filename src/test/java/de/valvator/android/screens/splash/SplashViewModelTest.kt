/*
 * Runs the splash view model against a local stub backend, with a fresh in-memory Room database
 * placed in DataModule for each test. Results arrive asynchronously, so each test loops: it idles
 * the main looper, sleeps 20 ms and rechecks uiState, giving up after 10 s. The second test serves
 * its own edited copy of the sample club from a second stub server. The test points the SDK at
 * that server and removes both the server and the copy afterwards.
 */
package de.valvator.android.screens.splash

import android.os.Looper
import androidx.room.Room
import com.chibatching.kotpref.Kotpref
import de.lornevex.sdk.LornevexSdk
import de.lornevex.sdk.config.EndpointConfiguration
import de.valvator.android.SharedPrefsSplash
import de.valvator.android.data.DataModule
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.database.BvbDatabase
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.lornevex.LornevexStubServer

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own server, and tearDown closes
     * it.
     */
    private val server = LornevexBackend.start()

    init {
        // Kotpref needs the application before SharedPrefsSplash is read or written below.
        Kotpref.init(RuntimeEnvironment.getApplication())
        // allowMainThreadQueries keeps Room from rejecting queries that run while the test idles
        // the main looper.
        DataModule.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BvbDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        server.close()
        DataModule.database.close()
    }

    /** The backend's custom field duration_splash is in seconds; the splash shows that long and keeps it for the next start. */
    @Test
    fun splashDurationComesFromTheCustomFieldInSeconds() {
        val viewModel = SplashViewModel(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 10_000
        // The loop ends when 5_000 arrives or the deadline passes; the assertions after it report
        // which case happened.
        while (viewModel.uiState.value.durationMillis != 5_000L && System.currentTimeMillis() < deadline) {
            // idle() runs what was posted to the main thread, and the sleep leaves background work
            // time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(5_000L, viewModel.uiState.value.durationMillis)
        // The same duration is stored in preferences, so the next start can use it before the
        // backend answers.
        assertEquals(5_000L, SharedPrefsSplash.splashDuration)
    }

    /** A club that switches the splash content on ("ja") shows it instead of the default splash, even on a first start with nothing stored. */
    @Test
    fun splashContentFromTheBackendReplacesTheDefaultSplash() {
        val club = Files.createTempDirectory("splash-club").toFile()
        File("stubs/stubserver/lornevex/sample-club").copyRecursively(club)
        val fields = File(club, "clubs/2/custom_fields.json")
        // Only the exact text with this spacing is replaced; if the file's spacing differs,
        // nothing changes and the poll below runs into its deadline.
        fields.writeText(fields.readText().replace("\"change_splash\", \"value\": \"false\"", "\"change_splash\", \"value\": \"ja\""))
        val splashClub = LornevexStubServer(club)
        try {
            // Club id 2 matches the clubs/2 directory that was just edited.
            LornevexSdk.updateEndpointConfig(EndpointConfiguration(splashClub.baseUrl, 2))
            // Clearing the stored URL makes the backend the only place the content URL can come
            // from.
            SharedPrefsSplash.splashContentUrl = ""
            val viewModel = SplashViewModel(RuntimeEnvironment.getApplication())
            val deadline = System.currentTimeMillis() + 10_000
            while (viewModel.uiState.value.contentUrl.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("https://media.example/files/splash.png", viewModel.uiState.value.contentUrl)
            assertEquals(false, viewModel.uiState.value.showDefaultSplash)
        } finally {
            // Runs even when an assertion fails, so no server or temporary directory is left
            // behind.
            splashClub.close()
            club.deleteRecursively()
        }
    }
}
