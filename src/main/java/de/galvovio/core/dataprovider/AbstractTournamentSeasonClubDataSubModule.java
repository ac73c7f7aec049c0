package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;

import java.util.HashMap;

import kotlin.Triple;

/**
 * Keeps one lazily created data object for each tournament, season and club combination, so repeated
 * lookups share the same state and requests.
 */
public abstract class AbstractTournamentSeasonClubDataSubModule<T> extends BaseDataSubModule {
    public abstract class BaseTournamentSeasonClubData<DataType> extends AData<DataType> {
        private final int tournamentId;
        private final int seasonId;
        @Nullable
        private final Integer clubId;

        BaseTournamentSeasonClubData(int tournamentId, int seasonId, @Nullable Integer clubId) {
            this.tournamentId = tournamentId;
            this.seasonId = seasonId;
            this.clubId = clubId;
        }

        @Override
        protected final void requestData(@NonNull Network network, @NonNull IRequestCallback<DataType> listener) {
            // A non-null club id selects the filtered fetch; a null club id selects the default one.
            if (clubId != null) {
                fetchFiltered(network, tournamentId, seasonId, clubId, listener);
            } else {
                fetchDefault(network, tournamentId, seasonId, listener);
            }
        }

        @Override
        @NonNull
        protected final BaseTournamentSeasonClubDataEvent getUpdateEvent() {
            // A new event is created on each call from the tournament, season and club of this
            // instance.
            return createUpdateEvent(tournamentId, seasonId, clubId);
        }

        @NonNull
        protected abstract BaseTournamentSeasonClubDataEvent createUpdateEvent(int tournamentId, int seasonId, @Nullable Integer clubId);

        @Override
        @NonNull
        protected final BaseTournamentSeasonClubDataEvent getLoadingEvent() {
            return createLoadingEvent(tournamentId, seasonId, clubId);
        }

        @NonNull
        protected abstract BaseTournamentSeasonClubDataEvent createLoadingEvent(int tournamentId, int seasonId, @Nullable Integer clubId);

        abstract void fetchDefault(@NonNull Network network, int tournamentId, int seasonId, @NonNull IRequestCallback<DataType> cb);

        abstract void fetchFiltered(@NonNull Network network, int tournamentId, int seasonId, int clubId, @NonNull IRequestCallback<DataType> cb);
    }

    protected static class BaseTournamentSeasonClubDataEvent {
        private final int tournamentId;
        private final int seasonId;

        BaseTournamentSeasonClubDataEvent(int tournamentId, int seasonId, @Nullable Integer clubId) {
            this.tournamentId = tournamentId;
            this.seasonId = seasonId;
        }

        public int getSeasonId() {
            return seasonId;
        }

        public int getTournamentId() {
            return tournamentId;
        }
    }

    /**
     * Ungrouped data is keyed with a null club id. Triple compares by value, so equal arguments
     * return the same instance. Entries are never removed here.
     */
    @NonNull
    private HashMap<Triple<Integer, Integer, Integer>, BaseTournamentSeasonClubData<T>> dataCache
            = new HashMap<Triple<Integer, Integer, Integer>, BaseTournamentSeasonClubData<T>>();

    @NonNull
    protected abstract BaseTournamentSeasonClubData<T> createData(int tournamentId, int seasonId, @Nullable Integer clubId);

    @NonNull
    public BaseTournamentSeasonClubData<T> getData(int tournamentId, int seasonId) {
        // Same as a group lookup with a null club id.
        return getGroupData(tournamentId, seasonId, null);
    }

    @NonNull
    public BaseTournamentSeasonClubData<T> getGroupData(int tournamentId, int seasonId, @Nullable Integer clubId) {
        Triple<Integer, Integer, Integer> key = new Triple<Integer, Integer, Integer>(tournamentId, seasonId, clubId);
        BaseTournamentSeasonClubData<T> data = dataCache.get(key);

        if (data == null) {
            data = createData(tournamentId, seasonId, clubId);

            // The entry is cached before setUp, which already restores persisted data for it.
            dataCache.put(key, data);

            // The child is set up with the same dependencies this module holds.
            data.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage,
                    clubConfig, dataConfig, appConfig);
        }

        return data;
    }
}
