package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;

import java.util.HashMap;

import kotlin.Triple;

/**
 * Keeps one lazily created data object for each season, round and group combination, so repeated
 * lookups share the same state and requests.
 */
public abstract class AbstractTournamentSeasonClubDataSubModule<T> extends BaseDataSubModule {
    public abstract class BaseTournamentSeasonClubData<DataType> extends AData<DataType> {
        private final int season;
        private final int round;
        @Nullable
        private final Integer group;

        BaseTournamentSeasonClubData(int season, int round, @Nullable Integer group) {
            this.season = season;
            this.round = round;
            this.group = group;
        }

        @Override
        protected final void requestData(@NonNull Network network, @NonNull IRequestCallback<DataType> listener) {
            // A non-null group selects the filtered fetch; a null group selects the default one.
            if (group != null) {
                fetchFiltered(network, season, round, group, listener);
            } else {
                fetchDefault(network, season, round, listener);
            }
        }

        @Override
        @NonNull
        protected final BaseTournamentSeasonClubDataEvent getUpdateEvent() {
            // A new event is created on each call from the season, round and group of this
            // instance.
            return createUpdateEvent(season, round, group);
        }

        @NonNull
        protected abstract BaseTournamentSeasonClubDataEvent createUpdateEvent(int season, int round, @Nullable Integer group);

        @Override
        @NonNull
        protected final BaseTournamentSeasonClubDataEvent getLoadingEvent() {
            return createLoadingEvent(season, round, group);
        }

        @NonNull
        protected abstract BaseTournamentSeasonClubDataEvent createLoadingEvent(int season, int round, @Nullable Integer group);

        abstract void fetchDefault(@NonNull Network network, int season, int round, @NonNull IRequestCallback<DataType> cb);

        abstract void fetchFiltered(@NonNull Network network, int season, int round, int group, @NonNull IRequestCallback<DataType> cb);
    }

    protected static class BaseTournamentSeasonClubDataEvent {
        private final int year;
        private final int week;

        BaseTournamentSeasonClubDataEvent(int year, int week, @Nullable Integer group) {
            this.year = year;
            this.week = week;
        }

        public int getWeek() {
            return week;
        }

        public int getYear() {
            return year;
        }
    }

    /**
     * Ungrouped data is keyed with a null group. Triple compares by value, so equal arguments
     * return the same instance. Entries are never removed here.
     */
    @NonNull
    private HashMap<Triple<Integer, Integer, Integer>, BaseTournamentSeasonClubData<T>> dataCache
            = new HashMap<Triple<Integer, Integer, Integer>, BaseTournamentSeasonClubData<T>>();

    @NonNull
    protected abstract BaseTournamentSeasonClubData<T> createData(int season, int round, @Nullable Integer group);

    @NonNull
    public BaseTournamentSeasonClubData<T> getData(int season, int round) {
        // Same as a group lookup with a null group.
        return getGroupData(season, round, null);
    }

    @NonNull
    public BaseTournamentSeasonClubData<T> getGroupData(int season, int round, @Nullable Integer group) {
        Triple<Integer, Integer, Integer> key = new Triple<Integer, Integer, Integer>(season, round, group);
        BaseTournamentSeasonClubData<T> data = dataCache.get(key);

        if (data == null) {
            data = createData(season, round, group);

            // The entry is cached before setUp, which already restores persisted data for it.
            dataCache.put(key, data);

            // The child is set up with the same dependencies this module holds.
            data.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage,
                    clubConfig, dataConfig, appConfig);
        }

        return data;
    }
}
