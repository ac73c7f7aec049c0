/*
 * Runs a once-per-second countdown on a scheduled executor and passes the remaining milliseconds
 * to the tick callback. Once the end time has passed it calls onFinish and stops. The status field
 * blocks a second start while running. stop() swaps in a fresh executor so a later
 * startWithEndTime can schedule again. Both callbacks run on the executor thread, not the main
 * thread. Until startWithEndTime sets one, the end time is SharedPrefsMatchDay.lastKnownMatchEnd.
 */
package de.valvator.android.views

import de.valvator.android.data.SharedPrefsMatchDay
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.threeten.bp.Instant
import timber.log.Timber

class CountDownTimer(
    onTickCallback: (endTime: Long) -> Unit,
    onFinish: () -> Unit
) {
    enum class CountDownStatus {
        IDLE,
        RUNNING
    }
    private var status = CountDownStatus.IDLE
    private var executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var endTime: Long = SharedPrefsMatchDay.lastKnownMatchEnd

    private fun tick(
        onTickCallback: (millisUntilFinished: Long) -> Unit,
        onFinish: () -> Unit
    ) {
        synchronized(this) {
            // This check runs under the instance lock, so a tick on a thread already interrupted
            // by shutdownNow returns without calling back.
            if (Thread.currentThread().isInterrupted) return
            status = CountDownStatus.RUNNING
        }
        val millisUntilFinished = this.endTime - Instant.now().toEpochMilli()
        onTickCallback(millisUntilFinished)
        // The last tick reports a zero or negative value before onFinish runs. An end time 500 ms
        // in the past is reported once as -500.
        if (millisUntilFinished <= 0) {
            onFinish()
            // stop() takes the same instance lock as startWithEndTime, so the two cannot
            // interleave.
            stop()
        }
    }
    private val tickRunnable = Runnable { tick(onTickCallback, onFinish) }

    private fun start() {
        if (this.status != CountDownStatus.IDLE) {
            this.executor.shutdownNow()
            this.executor = Executors.newScheduledThreadPool(1)
        }
        if (this.status != CountDownStatus.RUNNING) {
            this.status = CountDownStatus.RUNNING
            this.executor.scheduleAtFixedRate(tickRunnable, 0, 1, TimeUnit.SECONDS)
        }
    }

    @Synchronized
    fun stop() {
        if (this.status == CountDownStatus.IDLE) return
        this.executor.shutdownNow()
        this.executor = Executors.newSingleThreadScheduledExecutor()
        this.status = CountDownStatus.IDLE
    }

    @Synchronized
    fun startWithEndTime(newEndTime: Instant) {
        if (this.status == CountDownStatus.RUNNING) {
            Timber.w("MatchDay CountDown is already running.")
            return
        }
        // End times at or before the epoch are rejected and leave the timer unchanged.
        if (newEndTime.toEpochMilli() <= 0) {
            Timber.w("New end time is 0. Ignored.")
            return
        }
        this.endTime = newEndTime.toEpochMilli()
        this.start()
    }
}
