package de.valvator.android.screens.more

import android.os.Looper
import androidx.room.Room
import com.chibatching.kotpref.Kotpref
import de.lornevex.sdk.LornevexSdk
import de.lornevex.sdk.config.EndpointConfiguration
import de.valvator.android.data.DataModule
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.database.BvbDatabase
import java.io.File
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.lornevex.LornevexStubServer

/**
 * The data SDK set up as the data tests do, then pointed at a club whose custom fields carry the More and Services
 * links (src/test/resources/more-club), with an in-memory cache.
 */
object MoreTestBackend {

    fun start(): LornevexStubServer {
        Kotpref.init(RuntimeEnvironment.getApplication())
        LornevexBackend.start().close()
        val server = LornevexStubServer(File("src/test/resources/more-club"))
        LornevexSdk.updateEndpointConfig(EndpointConfiguration(server.baseUrl, 2))
        DataModule.database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BvbDatabase::class.java)
            .allowMainThreadQueries().build()
        return server
    }

    /** Waits (up to 10 s) until [read] gives a value that [done] accepts, and returns it. */
    fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        var value = read()
        while (!done(value) && System.currentTimeMillis() < end) {
            // View-model sharing runs on the main looper, which Robolectric runs only when asked.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = read()
        }
        return value
    }
}
