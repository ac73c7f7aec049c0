package de.galvovio.core.dataprovider

import android.os.Looper
import de.galvovio.core.CoreTestApplication
import de.galvovio.core.CoreTestApplication.Companion.awaitMain
import de.galvovio.core.dataprovider.events.MatchDayActivitiesChangedEvent
import de.galvovio.core.dataprovider.events.MatchDayActivitiesLoadingChangedEvent
import de.galvovio.core.dataprovider.internal.DataPoller
import de.galvovio.core.network.model.stream.StreamItemModel.StreamItemType
import de.galvovio.core.util.Bus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Match day activities poll the stand-in every 30 s while someone listens for them, and stop once
 * nobody does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApplication::class)
class CorePollingTest {

    class Listener {
        var updates = 0
        @Subscribe fun on(e: MatchDayActivitiesChangedEvent) { updates++ }
    }

    class LoadingWatcher {
        var loadings = 0
        @Subscribe fun on(e: MatchDayActivitiesLoadingChangedEvent) { loadings++ }
    }

    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun activitiesArePolledWhileListenedToAndStopAfterwards() {
        val listener = Listener()
        val watcher = LoadingWatcher()
        Bus.register(listener)
        Bus.register(watcher)
        val activities = Data.getMatchDayActivities().getActivities(101)

        activities.refresh(null, false)
        assertTrue(awaitMain { listener.updates == 1 })
        assertEquals(listOf(StreamItemType.TWEET, StreamItemType.COMMENT), activities.items.map { it.type })

        // Someone listens: the poller asks again after its 30 s interval.
        advance(31)
        assertTrue(awaitMain { listener.updates == 2 })

        // Nobody listens any more: the next tick sends no request.
        Bus.unregister(listener)
        val loadingsBefore = watcher.loadings
        advance(31)
        awaitMain(1_000) { false }
        assertEquals(loadingsBefore, watcher.loadings)
        Bus.unregister(watcher)
    }

    @Test
    fun aClientThatRestartsAfterEachPollIsPolledOncePerInterval() {
        var polls = 0
        lateinit var poller: DataPoller
        poller = DataPoller(object : DataPoller.IDataPollerClient {
            override fun needsPolling() = true
            override fun poll() { polls++; poller.restart() }
        }, 30_000L)

        // Never polled before: the first restart polls right away; the next one waits its interval.
        poller.restart()
        advance(1)
        assertEquals(1, polls)
        advance(10)
        assertEquals(1, polls)
    }
}
