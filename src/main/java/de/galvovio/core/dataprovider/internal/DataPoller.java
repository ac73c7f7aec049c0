/*
 * Schedules one delayed poll at a time on a Handler and never repeats on its own. start() queues a
 * tick after the full interval. Each tick asks the client whether it still needs polling and calls
 * poll() if it does. The next tick comes only from restart(), which shortens the wait by the time
 * already spent since the last tick.
 */
package de.galvovio.core.dataprovider.internal;

import android.os.Handler;

import androidx.annotation.NonNull;

import de.galvovio.core.util.L;

public class DataPoller {

	public interface IDataPollerClient {
		boolean needsPolling ();
		void poll ();
	}

	/**
	 * A Handler built without a Looper uses the creating thread's looper, so the poller must be
	 * created on a looper thread, and ticks run on that thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable pollRunnable = new Runnable() {
		@Override
		public void run () {
			onPollTick();
		}
	};

	@NonNull
	private final IDataPollerClient client;

	private final long intervalMillis;
	/**
	 * True from scheduling until the tick runs, so it marks a pending tick rather than a running
	 * poll.
	 */
	private boolean polling = false;
	private long lastPollTime = 0L;

	public DataPoller (@NonNull final IDataPollerClient client, final long intervalMillis) {
		this.client = client;
		this.intervalMillis = intervalMillis;
	}

	private void onPollTick () {
		final boolean needsPolling = client.needsPolling();
		// Cleared before poll() runs, so a restart() called from inside poll() is accepted.
		this.polling = false;
		lastPollTime = System.currentTimeMillis();
		if (!needsPolling) {
			L.debug(this, "Not polling client " + client + ". No longer needs to be polled.");
		} else {
			L.log("POLLING client: " + client);
			client.poll();
		}
	}

	private void schedule (final long delayMillis) {
		// Dropping any queued tick first keeps at most one tick pending.
		handler.removeCallbacks(pollRunnable);
		handler.postDelayed(pollRunnable, delayMillis);
		polling = true;
	}

	public void start () {
		lastPollTime = System.currentTimeMillis();
		schedule(intervalMillis);
	}

	public void restart () {
		if (polling) {
			L.debug(this, "Not restarting poller for client: " + client + ".Was still polling.");
		} else {
			// lastPollTime is set by start() and by each tick, so the offset counts from the last
			// tick.
			final long offset = System.currentTimeMillis() - lastPollTime;
			// With an interval of 60000 and 45000 elapsed, the next tick waits 15000; with 70000
			// elapsed, -10000 is raised to 1 ms, so an overdue poll fires almost at once.
			final long nextInterval = Math.max(intervalMillis - offset, 1);
			schedule(nextInterval);
		}
	}
}
