package de.valvator.android.data

import com.chibatching.kotpref.Kotpref
import de.lornevex.sdk.LornevexSdk
import de.valvator.android.data.repositories.PageRepository
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.lornevex.LornevexStubServer

@RunWith(RobolectricTestRunner::class)
class DataModuleTest {

    private val server = LornevexStubServer(File("stubs/stubserver/lornevex/sample-club"))

    @After
    fun tearDown() = server.close()

    /** The start points the data SDK at a backend through the base URL setting; DataModule.init reads it. */
    @Test
    fun initReachesTheBackendNamedByTheSetting() {
        val context = RuntimeEnvironment.getApplication()
        LornevexBackend.initFirebase(context)
        Kotpref.init(context)
        SharedPrefsDebug.baseUrl = server.baseUrl
        DataModule.init(context)
        LornevexSdk.setConnected(true)
        // The SDK builds its APIs once per process; earlier tests built them for their own servers.
        LornevexSdk.updateEndpointConfig(LornevexSdk.endpointConfig)
        assertEquals(12, PageRepository.getPage("imprint").awaitResource().data!!.id)
    }
}
