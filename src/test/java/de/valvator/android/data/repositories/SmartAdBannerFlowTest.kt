/*
 * Points the banner flow at a local ad server through the debug preference. It checks that the
 * flow emits loading, then an error with no data. It also checks that the single ad request
 * carried the expected siteid, pgid and fmtid query values.
 */
package de.valvator.android.data.repositories

import com.chibatching.kotpref.Kotpref
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.SharedPrefsDebug
import de.valvator.android.data.common.ResourceStatus
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.smartad.SmartAdStubServer

/** A banner asked of the SmartAd service that the setting names, here a stand-in that answers no ad. */
@RunWith(RobolectricTestRunner::class)
class SmartAdBannerFlowTest {

    private val adServer = SmartAdStubServer()

    @After
    fun tearDown() = adServer.close()

    @Test
    fun bannerRequestIsAnsweredWithNoAd() = runBlocking {
        // Kotpref must be set up before SharedPrefsDebug is written, and the base URL must be set
        // before the flow runs so the flow uses the local server.
        Kotpref.init(RuntimeEnvironment.getApplication())
        LornevexBackend.initFirebase(RuntimeEnvironment.getApplication())
        SharedPrefsDebug.smartAdBaseUrl = adServer.baseUrl
        val answers = smartAdBannerFlow(false, {}, { null }, 1234L, "home", 5678L).toList()
        assertEquals(listOf(ResourceStatus.LOADING, ResourceStatus.ERROR), answers.map { it.status })
        assertNull(answers.last().data)
        // The numeric arguments reach the query as decimal strings. Other query keys are ignored,
        // and single() fails unless exactly one request was made.
        assertEquals(mapOf("siteid" to "1234", "pgid" to "home", "fmtid" to "5678"),
            adServer.adRequests.single().query.filterKeys { it in setOf("siteid", "pgid", "fmtid") })
    }
}
