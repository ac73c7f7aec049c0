package de.valvator.android.screens.splash

import android.os.Looper
import androidx.room.Room
import com.chibatching.kotpref.Kotpref
import de.valvator.android.SharedPrefsSplash
import de.valvator.android.data.DataModule
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.database.BvbDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private val server = LornevexBackend.start()

    init {
        Kotpref.init(RuntimeEnvironment.getApplication())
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
        while (viewModel.uiState.value.durationMillis != 5_000L && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(5_000L, viewModel.uiState.value.durationMillis)
        assertEquals(5_000L, SharedPrefsSplash.splashDuration)
    }
}
