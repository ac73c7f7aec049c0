/*
 * Holds fairness tables per season and competition. The outer module creates a child data module
 * for each requested pair the first time it is asked for, keeps it in a map, and sets it up with
 * this module's own set-up fields. Each child fetches its table from the network and posts change
 * and loading events that carry its season and competition ids, so subscribers can tell which
 * table changed.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.FairnessTeam;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public class FairnessData extends BaseDataSubModule {

    /**
     * One loadable fairness table for a fixed season and competition. The ids are final, so a
     * child never switches to another pair.
     */
    public static class SeasonFairnessData extends AData<FairnessTeam[]> {

        private final int seasonId;
        private final int competitionId;

        public SeasonFairnessData(int seasonId, int competitionId) {
            this.seasonId = seasonId;
            this.competitionId = competitionId;
        }

        @Override
        protected void requestData(@NonNull Network network, @NonNull IRequestCallback<FairnessTeam[]> callback) {
            network.getFairness(seasonId, competitionId, callback);
        }

        @Override
        @NonNull
        protected SeasonFairnessDataChangedEvent getUpdateEvent() {
            return new SeasonFairnessDataChangedEvent(seasonId, competitionId);
        }

        @Override
        @NonNull
        protected SeasonFairnessDataLoadingChangedEvent getLoadingEvent() {
            return new SeasonFairnessDataLoadingChangedEvent(seasonId, competitionId);
        }

        @Nullable
        @Override
        protected Class<FairnessTeam[]> getDataClass() {
            return FairnessTeam[].class;
        }
    }

    /**
     * The constructor is private, so these events are only created from within FairnessData.
     * Subscribers read the ids through the getters of the base event.
     */
    public static class SeasonFairnessDataChangedEvent extends BaseFairnessDataEvent {
        private SeasonFairnessDataChangedEvent(int seasonId, int competitionId) {
            super(seasonId, competitionId);
        }
    }

    public static class SeasonFairnessDataLoadingChangedEvent extends BaseFairnessDataEvent {
        private SeasonFairnessDataLoadingChangedEvent(int seasonId, int competitionId) {
            super(seasonId, competitionId);
        }
    }

    private static class BaseFairnessDataEvent {
        private final int seasonId;
        private final int competitionId;

        private BaseFairnessDataEvent(int seasonId, int competitionId) {
            this.seasonId = seasonId;
            this.competitionId = competitionId;
        }

        public int getSeasonId() {
            return seasonId;
        }

        public int getCompetitionId() {
            return competitionId;
        }

    }

    /**
     * Map key is a kotlin Pair, a data class, so two pairs with the same ids are equal and hash
     * alike.
     */
    @NonNull
    private Map<Pair<Integer, Integer>, SeasonFairnessData> seasonsByKey = new HashMap<>();

    // Sub modules are created and set up lazily per key.
    @NonNull
    public SeasonFairnessData getSeason(int seasonId, int competitionId) {
        // For example, getSeason(5, 7) called twice returns the same object, while getSeason(7, 5)
        // creates a separate one.
        Pair<Integer, Integer> key = new Pair<>(seasonId, competitionId);
        SeasonFairnessData seasonData = seasonsByKey.get(key);
        if (seasonData == null) {
            seasonData = new SeasonFairnessData(seasonId, competitionId);
            seasonsByKey.put(key, seasonData);
            // Stored before setUp, using the set-up fields this outer module holds. A child is
            // therefore set up only once, when it is first created.
            seasonData.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage, clubConfig, dataConfig, appConfig);
        }
        return seasonData;
    }
}
