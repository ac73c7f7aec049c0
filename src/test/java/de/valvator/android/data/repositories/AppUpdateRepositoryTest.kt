/*
 * Fetches the app-update config through AppUpdateRepository from a local HTTP server and collects
 * the whole flow of states. The test checks the conversion of the JSON fields and that a missing
 * file ends in an error. Firebase is set up first because error answers are reported through
 * Crashlytics.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.common.ResourceStatus
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubHttpServer
import stubserver.StubResponse

/** The update config file, fetched through FileService from a file host on this machine and converted. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateRepositoryTest {

    /**
     * Only paths ending in update_config.json get the config, and every other path gets 404 with
     * an empty JSON object.
     */
    private val fileHost = StubHttpServer { request ->
        if (request.path.endsWith("update_config.json")) StubResponse(200, CONFIG) else StubResponse(404, "{}")
    }

    @After
    fun tearDown() = fileHost.close()

    @Test
    fun updateConfigIsFetchedAndAMissingFileIsAnError() = runBlocking {
        LornevexBackend.initFirebase(RuntimeEnvironment.getApplication())
        // toList waits for the flow to finish, collecting the loading state and the final answer
        // in order.
        val answers = AppUpdateRepository.getUpdateConfig(fileHost.baseUrl + "files/update_config.json").toList()
        assertEquals(listOf(ResourceStatus.LOADING, ResourceStatus.SUCCESS), answers.map { it.status })
        val config = answers.last().data!!
        // The JSON keys minimumVersionCodeAndroid and messageForMandatoryUpdateDe arrive as
        // minimumVersionCode and messageForForcedUpdateDe, so the conversion renames fields and
        // does not copy them one to one.
        assertEquals(120, config.minimumVersionCode)
        assertEquals("Bitte aktualisieren", config.messageForForcedUpdateDe)
        // The integer 3 in the JSON is read as a Long.
        assertEquals(3L, config.daysBetweenRecommendedUpdate)

        val missing = AppUpdateRepository.getUpdateConfig(fileHost.baseUrl + "files/none.json").toList()
        // The 404 answer makes the last state ERROR.
        assertEquals(ResourceStatus.ERROR, missing.last().status)
    }

    private companion object {
        const val CONFIG = """{"daysBetweenRecommendedUpdate": 3, "daysBetweenNativeUpdate": 7,
            "messageForRecommendedUpdateDe": "Neu", "messageForRecommendedUpdateEn": "New",
            "messageForMandatoryUpdateDe": "Bitte aktualisieren", "messageForMandatoryUpdateEn": "Please update",
            "minimumVersionCodeAndroid": 120, "recommendedVersionCodeAndroid": 130}"""
    }
}
