/*
 * Loads the events of one match for one club. Each MatchEventsData requests them through Network,
 * reloads on a 30 s interval and, after every update, starts a poller with the same 30 s period.
 * The poller refreshes only while some subscriber listens for MatchEventsChangedEvent. Loading and
 * changed events carry the match id so listeners can tell matches apart. The module holds a sparse
 * array of instances keyed by match day.
 */
package de.galvovio.core.dataprovider;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.MatchEventsChangedEvent;
import de.galvovio.core.dataprovider.events.MatchEventsLoadingChangedEvent;
import de.galvovio.core.dataprovider.internal.DataPoller;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.events.MatchEventsResponse;
import de.galvovio.core.util.Bus;

public class MatchDayEventsData extends BaseDataSubModule {

    public static class MatchEventsData extends AData<MatchEventsResponse.MatchEvent[]> implements
            DataPoller.IDataPollerClient {

        @NonNull
        private final Integer matchId;
        @NonNull
        private final DataPoller poller = new DataPoller(this, 30000L);
        @NonNull
        private final Integer clubId;

        MatchEventsData(@NonNull Integer clubId, @NonNull Integer matchId) {
            this.clubId = clubId;
            this.matchId = matchId;
        }

        @Override
        @Nullable
        protected Class<MatchEventsResponse.MatchEvent[]> getDataClass() {
            return MatchEventsResponse.MatchEvent[].class;
        }

        @Override
        protected void requestData(@NonNull Network network, @NonNull IRequestCallback<MatchEventsResponse.MatchEvent[]>
                callback) {
            // The request is built from both ids held by this instance, so each instance stands
            // for one club and one match.
            network.getMatchEvents(clubId, matchId, callback);
        }

        @Override
        public void poll() {
            // Refreshes on each poller tick, passing null to refresh.
            refresh(null);
        }

        @Override
        public boolean needsPolling() {
            // Polling continues only while someone subscribes to the events-changed event.
            return Bus.hasSubscriber(MatchEventsChangedEvent.class);
        }

        @NonNull
        @Override
        protected Object getUpdateEvent() {
            return new MatchEventsChangedEvent(matchId);
        }

        @NonNull
        @Override
        protected Object getLoadingEvent() {
            return new MatchEventsLoadingChangedEvent(matchId);
        }

        @Override
        protected long getReloadIntervalMs() {
            return 30 * 1000; // 30s;
        }

        @Override
        protected void onDataUpdated(boolean dataChanged) {
            // Each data update starts the poller again.
            poller.start();
        }
    }

    /**
     * Match day to instances mapping.
     */
    private SparseArray<MatchEventsData> matchDayMap = new SparseArray<>();
}
