/*
 * Hands out one standings loader per tournament, creating it on first request and caching it in a
 * SparseArray keyed by tournament id. Each TournamentStandingsData fetches its tournament's
 * standings through the network. It tags its change and loading events with the tournament id and
 * stores data under a per-tournament key.
 */
package de.galvovio.core.dataprovider;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.StandingsDataChangedEvent;
import de.galvovio.core.dataprovider.events.StandingsDataLoadingChangedEvent;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.TournamentStandingsResponse;

public class StandingsData extends BaseDataSubModule {
    /**
     * Initial capacity 2; the array grows as more tournaments are requested.
     */
    private SparseArray<TournamentStandingsData> standingsByTournament = new SparseArray<>(2);

    @NonNull
    public TournamentStandingsData getTournamentStandings(int tournamentId) {
        final TournamentStandingsData existingData = standingsByTournament.get(tournamentId);
        if (existingData != null) {
            return existingData;
        } else {
            final TournamentStandingsData newData = new TournamentStandingsData(tournamentId);
            newData.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage, clubConfig, dataConfig, appConfig);
            standingsByTournament.put(tournamentId, newData);
            return newData;
        }
    }

    public static class TournamentStandingsData extends AData<TournamentStandingsResponse.TournamentStandingsModel> {
        private final int tournamentId;

        TournamentStandingsData(int tournamentId) {
            this.tournamentId = tournamentId;
        }

        @Override
        protected void requestData(@NonNull Network network, @NonNull IRequestCallback<TournamentStandingsResponse.TournamentStandingsModel> requestCallback) {
            network.getTournamentStandings(tournamentId, requestCallback);
        }

        @NonNull
        @Override
        protected Object getUpdateEvent() {
            return new StandingsDataChangedEvent(tournamentId);
        }

        @NonNull
        @Override
        protected Object getLoadingEvent() {
            return new StandingsDataLoadingChangedEvent(tournamentId);
        }

        @Override
        protected String getDataKey() {
            // For tournament 7 the key is the base key plus "_7", which keeps tournaments apart in
            // storage.
            return super.getDataKey() + "_" + tournamentId;
        }

        @Override
        protected long getReloadIntervalMs() {
            // 1000 * 60 * 2 = 120,000 ms.
            return 1000 * 60 * 2; // 2 minutes
        }

        @Nullable
        @Override
        protected Class<TournamentStandingsResponse.TournamentStandingsModel> getDataClass() {
            return TournamentStandingsResponse.TournamentStandingsModel.class;
        }
    }
}
