/*
 * Holds the match schedule, sorted by start time, and reloads it when it is read after going
 * stale. At set-up it registers on the bus and fills the array from storage. A read through
 * getMatches or getMatch asks the network again when no request is running and more than 50
 * seconds have passed since the last finished one. A response is sorted, stored and announced; a
 * failure only ends the loading state. A loading counter posts ScheduleLoadingChangedEvent only
 * when loading starts or stops. A MatchFactsChangedEvent forces a refresh.
 */
package de.galvovio.core.dataprovider;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.events.MatchFactsChangedEvent;
import de.galvovio.core.dataprovider.events.ScheduleAvailableEvent;
import de.galvovio.core.dataprovider.events.ScheduleChangedEvent;
import de.galvovio.core.dataprovider.events.ScheduleLoadingChangedEvent;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.network.model.Match;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;

import java.util.Arrays;
import java.util.Comparator;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Represents schedule data.
 */
public class ScheduleData extends BaseDataSubModule implements IRequestCallback<Match[]> {

	@NonNull
	private Match[] matches = new Match[0];

	/**
	 * timeStamp is when the stored matches were received, while lastRequestTime is when the last
	 * request ended, whether it succeeded or failed.
	 */
	private long timeStamp;
	private long lastRequestTime;
	/**
	 * Counts the requests in flight. isLoading is true while it is above zero.
	 */
	private int loadingCount;
	/**
	 * Makes the sticky ScheduleAvailableEvent get posted only on the first save of this instance.
	 */
	private boolean notifyAvailable = true;
	private boolean stagingRefreshScheduled = false;

	private boolean isStale() {
		// lastRequestTime starts at 0, so the first read is always stale. Failures also set it, so
		// a failing request is not retried on reads for 50000 ms.
		return System.currentTimeMillis() - lastRequestTime > 50000L;
	}

	private void loadFromStorage() {
		Match[] storedMatches = dataStorage.get("ScheduleData", Match[].class);
		if (storedMatches != null) {
			matches = storedMatches;
			// The time stamp is restored only together with stored matches; with nothing stored,
			// both stay at their defaults of an empty array and 0.
			timeStamp = dataStorage.getCacheLong("ScheduleDataTimeStamp", /* default */0L);
		}
	}

	private void saveAndNotify() {
		dataStorage.put("ScheduleData", matches, Match[].class);
		dataStorage.putCacheLong("ScheduleDataTimeStamp", timeStamp);
		Bus.post(new ScheduleChangedEvent());
		// Later saves post only ScheduleChangedEvent, so listeners to the sticky event get the
		// matches from the first save only.
		if (notifyAvailable) {
			Bus.postSticky(new ScheduleAvailableEvent(matches));
			notifyAvailable = false;
		}
	}

	private void refreshIfStale() {
		if (!isLoading() && isStale()) {
			requestSchedule();
		}
	}

	private void requestSchedule() {
		startLoading();
		network.getMatches2(this);
	}

	private void finishLoading() {
		lastRequestTime = System.currentTimeMillis();
		// The value is clamped at zero so that an extra finish cannot make it negative. The event
		// fires only when the count reaches zero.
		loadingCount = Math.max(loadingCount - 1, 0);
		if (loadingCount == 0) {
			Bus.post(new ScheduleLoadingChangedEvent());
		}
	}

	private void startLoading() {
		// The loading event is posted only when the count goes from 0 to 1, not for overlapping
		// requests.
		if (++loadingCount == 1) {
			Bus.post(new ScheduleLoadingChangedEvent());
		}
	}

	public void refresh() {
		if (!isLoading()) {
			requestSchedule();
		}
	}

	long getTimeStamp() {
		return timeStamp;
	}

	@Nullable
	public Match getMatch(int id) {
		for (Match match : getMatches()) {
			if (match != null) {
				if (match.getId() == id) {
					return match;
				}
			}
		}
		return null;
	}

	/**
	 * If the schedule hasn't been requested or the timeout has passed, request a fresh schedule.
	 */
	@NonNull
	public Match[] getMatches() {
		// This returns the array cached now; a refresh it starts replaces the array later, in
		// onResponse.
		refreshIfStale();
		return matches;
	}

	public boolean isLoading() {
		return loadingCount > 0;
	}

	@Override
	public void onResponse(@NonNull Match[] response) {
		// Loading ends before the new matches are stored, so the loading event is posted before
		// ScheduleChangedEvent.
		finishLoading();
		matches = response;
		timeStamp = System.currentTimeMillis();
		// Matches without a start time sort first, then start times run ascending. For example,
		// starts of 18:00, none and 15:00 end up ordered none, 15:00, 18:00.
		Arrays.sort(matches, new Comparator<Match>() {
			@Override
			public int compare(Match m1, Match m2) {
				DateTime dt1 = m1.getStartDateTime();
				DateTime dt2 = m2.getStartDateTime();

				if (dt1 == null && dt2 == null) return 0;
				if (dt1 == null) return -1;
				if (dt2 == null) return 1;
				if (dt1.isAfter(dt2)) return 1;
				if (dt1.isBefore(dt2)) return -1;
				return 0;
			}
		});

		saveAndNotify();

		//Staging API enabled - request the schedule once more shortly after the first response
		if (!stagingRefreshScheduled && Data.getSettings().getBooleanSetting(SettingsData.SettingsDataEntry.DEBUG_STAGING_API)) {
			stagingRefreshScheduled = true;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			}, 200);
		}
	}

	@Subscribe
	public void onEvent(MatchFactsChangedEvent event) {
		refresh();
	}

	@Override
	public void onFailure(Throwable failure) {
		L.warn(this, "Schedule request failed: " + failure);
		finishLoading();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setUp(@NonNull Context context, @NonNull Network network, @NonNull ICouldMessagingClient cloudMessagingClient, @NonNull ILocationsFactory locationsFactory, @NonNull DataStorage dataStorage, @NonNull IClubConfiguration clubConfig, @NonNull IDataConfiguration dataConfig, @NonNull IAppConfiguration appConfig) {
		super.setUp(context, network, cloudMessagingClient, locationsFactory, dataStorage, clubConfig, dataConfig, appConfig);
		// Registering on the bus lets MatchFactsChangedEvent trigger a refresh. The cached
		// schedule is then loaded so that reads have data before the first response arrives.
		Bus.register(this);

		loadFromStorage();
	}
}
