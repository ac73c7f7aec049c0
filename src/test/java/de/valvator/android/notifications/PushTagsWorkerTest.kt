/*
 * Runs PushTagsWorker through WorkManager against a local stub of the push backend. It checks
 * which channels the stub stored for the device token and which tags the app kept afterwards.
 * setUp runs in a fixed order: Kotpref is initialised before any SharedPrefsPush access, then the
 * stub is started, WorkManager is prepared for tests and the token is written.
 */
package de.valvator.android.notifications

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.chibatching.kotpref.Kotpref
import com.welvelin.pushwize.client.android.PushwizeTestSupport
import de.valvator.android.data.LornevexBackend
import de.valvator.android.data.SharedPrefsPush
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.lornevex.LornevexStubServer

/** The notification switches enqueue PushTagsWorker, which registers one backend topic per switch. */
@RunWith(RobolectricTestRunner::class)
class PushTagsWorkerTest {

    private lateinit var server: LornevexStubServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Kotpref.init(context)
        server = LornevexBackend.start()
        PushwizeTestSupport.initWorkManager(context)
        SharedPrefsPush.firebaseToken = "token-1"
    }

    @After
    fun tearDown() {
        // runCatching is used because the unreachable-backend test has already closed the server.
        runCatching { server.close() }
    }

    @Test
    fun eachSwitchRegistersItsTopicAndTheServersAnswerIsKept() {
        SharedPrefsPush.isNewsEnabled = true
        SharedPrefsPush.isMatchdayStreamEnabled = false
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())
        // The stub keys devices by token, so the token-1 written in setUp names the record, and
        // channel_identifiers holds exactly the one enabled switch's topic.
        assertEquals("[\"bvb2_news\"]", server.devices["token-1"]!!.get("channel_identifiers").toString())

        SharedPrefsPush.isNewsEnabled = false
        SharedPrefsPush.isMatchdayStreamEnabled = true
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())
        // A second run replaces the stored channels rather than adding to them, so news is gone
        // and only the match-day topic remains.
        assertEquals("[\"bvb2_matchdaystream\"]", server.devices["token-1"]!!.get("channel_identifiers").toString())
        // subscribedTags is read after the second run and must match what the server now holds.
        assertEquals(setOf("bvb2_matchdaystream"), SharedPrefsPush.subscribedTags.toSet())
    }

    @Test
    fun anUnreachableBackendFailsTheWork() {
        SharedPrefsPush.isNewsEnabled = true
        // Closing the stub before the run makes the worker's request fail, and the state this test
        // waits for must be FAILED, not another finished state.
        server.close()
        assertEquals(WorkInfo.State.FAILED, runWorker())
    }

    /**
     * Polls instead of blocking. Each pass drains the main looper so WorkManager's main-thread
     * callbacks run, reads the state and sleeps 50 ms, for up to 20 s. Any finished state
     * (succeeded, failed or cancelled) is returned; if none arrives in time, the test errors out.
     */
    private fun runWorker(): WorkInfo.State {
        val request = PushTagsWorker.createOneTimeRequest()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = workManager.getWorkInfoById(request.id).get()?.state
            if (state != null && state.isFinished) return state
            Thread.sleep(50)
        }
        error("PushTagsWorker did not finish")
    }
}
