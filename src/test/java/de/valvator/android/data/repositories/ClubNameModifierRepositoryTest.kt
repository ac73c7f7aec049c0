/*
 * Fetches the club-name modifier file from a local HTTP server and collects every state the
 * repository emits. The first test expects a loading state, then success with the modifiers
 * converted in file order. The second expects a missing file to end in an error. Firebase is set
 * up when the class is built because error answers are reported through Crashlytics.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.clubnamemodifiers.StringReplaceModifier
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

/**
 * The club-name modifier file, fetched from its URL (a file of the club's file store, here a loopback server).
 */
@RunWith(RobolectricTestRunner::class)
class ClubNameModifierRepositoryTest {

    /**
     * Only the exact path /club_name_modifiers.json answers. Since the test appends the file name
     * to baseUrl, baseUrl ends with a slash.
     */
    private val files = StubHttpServer { request ->
        if (request.path == "/club_name_modifiers.json") StubResponse(
            200, """[{"type": "stringreplace", "pattern": "Borussia ", "replace": ""},
                     {"type": "stringreplace", "pattern": "FC ", "replace": "F.C. "}]"""
        ) else StubResponse(404, """{"error": "not_found", "message": "no such file"}""")
    }

    /**
     * Firebase is initialised once per test instance, before any test runs.
     */
    init {
        LornevexBackend.initFirebase(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() = files.close()

    @Test
    fun modifiersArriveInFileOrderAfterALoadingState() = runBlocking {
        val states = ClubNameModifierRepository.getClubNameModifiers(files.baseUrl + "club_name_modifiers.json").toList()
        assertEquals(listOf(ResourceStatus.LOADING, ResourceStatus.SUCCESS), states.map { it.status })
        // Each entry of type "stringreplace" becomes a StringReplaceModifier of its pattern and
        // replacement, in the same order as in the file.
        assertEquals(
            listOf(StringReplaceModifier("Borussia ", ""), StringReplaceModifier("FC ", "F.C. ")),
            states.last().data
        )
    }

    @Test
    fun missingFileEndsInAnError() = runBlocking {
        // The 404 answer with its JSON error body makes the last state ERROR.
        val last = ClubNameModifierRepository.getClubNameModifiers(files.baseUrl + "missing.json").toList().last()
        assertEquals(ResourceStatus.ERROR, last.status)
    }
}
